package rt.sngschool.bean.chat;

/**
 * Comments or likes of my articles (api/schoolNews/commentPage, markgoodPage); the app reads no member of it.
 */
public class PingLunBean {
}
