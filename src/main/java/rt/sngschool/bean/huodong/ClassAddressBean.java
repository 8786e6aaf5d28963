package rt.sngschool.bean.huodong;

//提交课程数据的bean
public class ClassAddressBean {
}
