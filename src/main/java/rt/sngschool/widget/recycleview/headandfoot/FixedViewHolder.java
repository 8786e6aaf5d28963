package rt.sngschool.widget.recycleview.headandfoot;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of a header or footer view given by the caller; a view without layout params gets the
 * full width of the list.
 */
class FixedViewHolder extends RecyclerView.ViewHolder {
    FixedViewHolder(View itemView) {
        super(prepare(itemView));
    }

    private static View prepare(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }
}
