package rt.sngschool.bean.fabu.shenpi;

//审批详情界面：抄送人
public class ChaoSongPeopleBean {
}
