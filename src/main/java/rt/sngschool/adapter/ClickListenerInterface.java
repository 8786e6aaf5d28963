package rt.sngschool.adapter;

import android.view.View;

/**
 * Click callbacks shared by the small nested grid adapters (post images, review images, member
 * avatars). They report the index inside the nested list, not the row of the outer list.
 */
public interface ClickListenerInterface {

    interface OnItemOnClickListener {
        void onItemClick(View view, int position, Object data);
    }

    interface OnItemOnClickListener_delete {
        void onItemClick(View v, int position, Object data);

        void onDeleteClick(int position, Object data);
    }
}
