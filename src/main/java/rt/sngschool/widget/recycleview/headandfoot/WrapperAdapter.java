package rt.sngschool.widget.recycleview.headandfoot;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Base of the wrappers that show views of their own (headers, a load-more footer) with the rows
 * of another adapter. In a grid such a view spans the whole width. Changes announced by the inner
 * adapter are passed on while the wrapper is attached.
 */
abstract class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final RecyclerView.Adapter innerAdapter;
    private final RecyclerView.AdapterDataObserver innerObserver = new ForwardingObserver(this);
    private int attachedCount;

    WrapperAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    /** Whether the position shows one of the wrapper's own views. */
    abstract boolean isOwnViewPosition(int position);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        if (attachedCount++ == 0) {
            innerAdapter.registerAdapterDataObserver(innerObserver);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup innerLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isOwnViewPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return innerLookup.getSpanSize(innerPosition(position));
                }
            });
        }
    }

    /** Maps a row of the wrapper to the row of the inner adapter by skipping the leading own views. */
    private int innerPosition(int position) {
        int leading = 0;
        while (leading < position && isOwnViewPosition(leading)) {
            leading++;
        }
        return position - leading;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
        if (--attachedCount == 0) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
    }
}
