package rt.sngschool.utils;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;

/**
 * The search card that slides over a list's title bar.
 */
public class SearchViewUtils {

    /**
     * Opens the search card (focusing its field) when it is hidden and closes it when it is
     * shown. The keyboard is left to the caller (keyboardUtils).
     */
    public static void handleToolBar(Context context, CardView search, EditText editText) {
        if (search.getVisibility() == View.VISIBLE) {
            editText.clearFocus();
            search.setVisibility(View.GONE);
        } else {
            search.setVisibility(View.VISIBLE);
            editText.requestFocus();
        }
    }
}
