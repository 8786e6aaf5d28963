package rt.sngschool.bean.user;

//POST 方式 登录接口的 传递后台的数据封装
public class User {
}
