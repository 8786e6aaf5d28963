package rt.sngschool.bean.wode;

//某人发送某条信息的封装
public class MessagePersonBean {
}
