package rt.sngschool.bean.fabu;

//审批管理 -- 新增时的已审批列表
//不需要封装
public class YiShenPiBean {
}
