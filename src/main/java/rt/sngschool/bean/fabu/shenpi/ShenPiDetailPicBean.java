package rt.sngschool.bean.fabu.shenpi;

//审批详情  图片文件
public class ShenPiDetailPicBean {
}
