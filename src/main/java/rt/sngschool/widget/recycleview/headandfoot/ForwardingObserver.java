package rt.sngschool.widget.recycleview.headandfoot;

import android.support.v7.widget.RecyclerView;

/**
 * Registered on a wrapped adapter: any change it announces refreshes the whole wrapper, since
 * the wrapper's positions are shifted against the inner ones.
 */
class ForwardingObserver extends RecyclerView.AdapterDataObserver {
    private final RecyclerView.Adapter wrapper;

    ForwardingObserver(RecyclerView.Adapter wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onChanged() {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        wrapper.notifyDataSetChanged();
    }
}
