package rt.sngschool.bean.huodong;

//合作机构信息
public class ShopBean {
}
