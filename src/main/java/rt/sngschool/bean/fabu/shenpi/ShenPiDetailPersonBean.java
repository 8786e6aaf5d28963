package rt.sngschool.bean.fabu.shenpi;

//审批详情页面  审批人
public class ShenPiDetailPersonBean {
}
