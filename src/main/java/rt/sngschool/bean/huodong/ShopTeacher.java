package rt.sngschool.bean.huodong;

//合作机构的老师
public class ShopTeacher {
}
