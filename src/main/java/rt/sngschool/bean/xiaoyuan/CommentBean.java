package rt.sngschool.bean.xiaoyuan;

/**
 * A comment row of CommentActivity; it carries no data yet.
 */
public class CommentBean {
}
