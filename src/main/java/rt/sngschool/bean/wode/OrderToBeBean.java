package rt.sngschool.bean.wode;

//待确认 订单的的封装
public class OrderToBeBean {
}
