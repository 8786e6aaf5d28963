/*
 * Shows the names list followed by one trailing add tile. The item count is names.size() + 1, and
 * the view type decides both which layout is inflated and whether a name is bound. The list is
 * held by reference, so the caller edits it and then notifies the adapter.
 */
package rt.sngschool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import rt.sngschool.R;

/**
 * Chosen receivers of a notice (classes and teachers) as removable tiles, followed by an "add"
 * tile. getItemViewType is TYPE_ADD (1) for the last tile; the screen handles taps through
 * RecyclerItemClickListener (a name tile removes that receiver).
 */
public class Recycle_Work_ClassAdapter extends RecyclerView.Adapter<Recycle_Work_ClassAdapter.NameViewHolder> {

    public static final int TYPE_NAME = 0;
    public static final int TYPE_ADD = 1;

    private final Context context;
    private final ArrayList<String> names;

    public Recycle_Work_ClassAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 names, positions 0 and 1 are name tiles and position 2 is the add
        // tile. With no names, position 0 is the add tile.
        return position == names.size() ? TYPE_ADD : TYPE_NAME;
    }

    @Override
    public int getItemCount() {
        return names.size() + 1;
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_ADD ? R.layout.rt_item_work_class_add : R.layout.rt_item_work_class;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new NameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NameViewHolder holder, int position) {
        // This check keeps names.get from running at the add tile's position, which equals
        // names.size() and would be out of bounds.
        if (getItemViewType(position) == TYPE_NAME) {
            holder.tvName.setText(names.get(position));
        }
    }

    static class NameViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        NameViewHolder(View itemView) {
            super(itemView);
            // This holder is also used for the add layout, but tvName is only read for TYPE_NAME
            // rows.
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
