package rt.sngschool.bean.wode;

//查看 老师个人头像 -- 头像图片的封装
public class LookHeadPicBean {
}
