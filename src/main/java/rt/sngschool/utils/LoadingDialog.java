/*
 * Builds a dialog entirely in code: a vertical, centred layout with a spinner above a text line,
 * whose text set_progress replaces while the dialog stays open.
 */
package rt.sngschool.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal "loading" dialog; set_progress shows a progress text under the spinner.
 */
public class LoadingDialog extends Dialog {
    private final TextView progressText;

    public LoadingDialog(Context context) {
        super(context);
        // The back button and outside taps cannot close it, so the caller must dismiss it itself.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // A padding of 24 dp converted to pixels; for example, a density of 2.0 gives 48 px on
        // each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        layout.addView(progressText);
        setContentView(layout);
    }

    public void set_progress(String text) {
        progressText.setText(text);
    }
}
