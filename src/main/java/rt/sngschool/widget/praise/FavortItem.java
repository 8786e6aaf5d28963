package rt.sngschool.widget.praise;

/**
 * A like of a class-circle post. Declared by BanjiQuanDetailActivity, which shows the likers
 * with PraiseListView from the post's MarkgoodsBean list instead.
 */
public class FavortItem {
}
