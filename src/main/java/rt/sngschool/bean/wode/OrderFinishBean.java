package rt.sngschool.bean.wode;

//已完成订单封装
public class OrderFinishBean {
}
