package rt.sngschool.bean.user;

//老师直接布置作业的时候  点击选取一次添加一次的图片封装
public class ZuoYeImgBean {
}
