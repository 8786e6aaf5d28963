package rt.sngschool.utils;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Sets up a RecyclerView (layout manager, item animator) and attaches the adapter.
 */
public class RecycleViewUtil {

    /**
     * @param layoutType  "linearlayout" (the only layout built here)
     * @param orientation "v" vertical, "h" horizontal
     * @param animator    item animator, or null for none
     * @param fixedSize   passed to setHasFixedSize
     */
    public static void setRecyclView(Context context, RecyclerView recyclerView, String layoutType,
                                     String orientation, RecyclerView.ItemAnimator animator,
                                     boolean fixedSize, RecyclerView.Adapter adapter) {
        setLinear(context, recyclerView, layoutType, orientation, animator, fixedSize, adapter, false);
    }

    /**
     * Same as above with the animator named: "simple" is the default item animator, anything
     * else (e.g. "") turns item animations off.
     */
    public static void setRecyclView(Context context, RecyclerView recyclerView, String layoutType,
                                     String orientation, String animator,
                                     boolean fixedSize, RecyclerView.Adapter adapter) {
        setLinear(context, recyclerView, layoutType, orientation,
                "simple".equals(animator) ? new DefaultItemAnimator() : null, fixedSize, adapter, false);
    }

    /**
     * Like setRecyclView, but laid out from the end: item 0 sits at the bottom, so a newest-first
     * list reads oldest to newest downwards and opens at the newest item, as in a chat.
     */
    public static void setRecyclView2(Context context, RecyclerView recyclerView, String layoutType,
                                      String orientation, RecyclerView.ItemAnimator animator,
                                      boolean fixedSize, RecyclerView.Adapter adapter) {
        setLinear(context, recyclerView, layoutType, orientation, animator, fixedSize, adapter, true);
    }

    private static void setLinear(Context context, RecyclerView recyclerView, String layoutType,
                                  String orientation, RecyclerView.ItemAnimator animator,
                                  boolean fixedSize, RecyclerView.Adapter adapter, boolean reverse) {
        if (!"linearlayout".equals(layoutType)) {
            throw new IllegalArgumentException("unsupported layout type " + layoutType);
        }
        int o = "h".equals(orientation) ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        recyclerView.setLayoutManager(new LinearLayoutManager(context, o, reverse));
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(fixedSize);
        recyclerView.setAdapter(adapter);
    }

    /** Vertical grid with the given number of columns. */
    public static void setGridView(Context context, RecyclerView recyclerView, int columns,
                                   RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        recyclerView.setAdapter(adapter);
    }

    /** Horizontally scrolling staggered grid with the given number of rows (1 = a photo strip). */
    public static void setStaggeredRecycleView(Context context, RecyclerView recyclerView, int rows,
                                               RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(
                new StaggeredGridLayoutManager(rows, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.setAdapter(adapter);
    }
}
