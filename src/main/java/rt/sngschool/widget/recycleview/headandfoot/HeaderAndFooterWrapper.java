package rt.sngschool.widget.recycleview.headandfoot;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above the rows of another adapter. The inner adapter is bound with its own
 * positions (adapter position minus the number of headers); headers span the whole width of a
 * grid. Changes announced by the inner adapter are passed on while the wrapper is attached.
 */
public class HeaderAndFooterWrapper extends WrapperAdapter {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final List<View> headerViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    @Override
    boolean isOwnViewPosition(int position) {
        return position < headerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isOwnViewPosition(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        return innerAdapter.getItemViewType(position - headerViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int headerIndex = viewType - BASE_ITEM_TYPE_HEADER;
        if (headerIndex >= 0 && headerIndex < headerViews.size()) {
            return new FixedViewHolder(headerViews.get(headerIndex));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isOwnViewPosition(position)) {
            innerAdapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount();
    }
}
