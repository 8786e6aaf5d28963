/*
 * Edits text mixed with pictures as a vertical LinearLayout inside a ScrollView, where text fields
 * and picture blocks follow one another. lastFocusEdit is shared state: each field's focus
 * listener, insertImage and removeImageBlock keep it pointing at the field where the next picture
 * will go. Inserting a picture splits that field in two around it, and removing a picture joins
 * the fields on either side again. buildEditData reads the children top to bottom and reads each
 * picture's path back from its block's tag.
 */
package rt.sngschool.widget.richeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;

/**
 * An editor of text mixed with pictures: a column of text fields and pictures. insertImage splits
 * the text field that had the focus at the cursor and puts the picture in between; the cross on a
 * picture removes it and joins the text around it. buildEditData gives the blocks in order.
 */
public class RichTextEditor extends ScrollView {

    /** One block: either inputStr (text) or imagePath (local picture) is set. */
    public static class EditData {
        public String inputStr;
        public String imagePath;
    }

    private final LinearLayout allLayout;
    private final float density;
    /**
     * Never null, because the constructor starts it at the first field.
     */
    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp sizes to pixels; for example, 8 dp at density 2 gives 16 px of padding.
        density = getResources().getDisplayMetrics().density;
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText first = createEditText();
        first.setHint(R.string.richeditor_hint);
        allLayout.addView(first, editParams());
        lastFocusEdit = first;
    }

    private LinearLayout.LayoutParams editParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private EditText createEditText() {
        final EditText editText = new EditText(getContext());
        // Removing the default background also removes the underline from each field.
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (8 * density);
        editText.setPadding(padding, padding, padding, padding);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus counts, so the field stays remembered after focus leaves it,
                // for example when a picture picker opens.
                if (hasFocus) {
                    lastFocusEdit = editText;
                }
            }
        });
        return editText;
    }

    /** Inserts the picture at the cursor of the text field that had the focus last. */
    public void insertImage(String imagePath) {
        String text = lastFocusEdit.getText().toString();
        // getSelectionStart can be -1 when there is no selection; the clamp turns that into 0 and
        // also keeps the value within the text's length.
        int cursor = Math.max(0, Math.min(text.length(), lastFocusEdit.getSelectionStart()));
        // The index must be read before the inserts, because the picture goes in at index + 1 and
        // the rest of the text at index + 2. With "abcdef" and the cursor at 3, the field keeps
        // "abc", the picture follows, and a new field holds "def".
        int index = allLayout.indexOfChild(lastFocusEdit);
        lastFocusEdit.setText(text.substring(0, cursor));
        allLayout.addView(createImageBlock(imagePath), index + 1);
        EditText after = createEditText();
        after.setText(text.substring(cursor));
        allLayout.addView(after, index + 2, editParams());
        // Focus and the cursor move to the start of the new field, so a second insert lands after
        // this picture.
        after.requestFocus();
        after.setSelection(0);
        lastFocusEdit = after;
    }

    private View createImageBlock(String imagePath) {
        final FrameLayout block = new FrameLayout(getContext());
        // buildEditData reads this path back and treats any child that is not an EditText as a
        // picture block.
        block.setTag(imagePath);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(getContext()).load(imagePath).into(imageView);
        block.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View close = new CloseView(getContext());
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageBlock(block);
            }
        });
        int size = (int) (28 * density);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        // Places the cross 6 dp in from the top-right corner of the picture.
        closeParams.setMargins(0, (int) (6 * density), (int) (6 * density), 0);
        block.addView(close, closeParams);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (8 * density);
        params.setMargins(margin, margin / 2, margin, margin / 2);
        block.setLayoutParams(params);
        return block;
    }

    private void removeImageBlock(View block) {
        int index = allLayout.indexOfChild(block);
        allLayout.removeView(block);
        // After the removal, the child that followed the picture sits at index and the one before
        // it at index - 1. Outside the child range getChildAt gives null, which fails the
        // instanceof test.
        View before = allLayout.getChildAt(index - 1);
        View after = allLayout.getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            EditText beforeEdit = (EditText) before;
            // The length is taken before appending, so the cursor lands where the two texts meet;
            // "abc" joined with "def" puts the cursor at 3.
            int join = beforeEdit.getText().length();
            beforeEdit.append(((EditText) after).getText());
            allLayout.removeView(after);
            beforeEdit.requestFocus();
            beforeEdit.setSelection(join);
            lastFocusEdit = beforeEdit;
        }
    }

    /** The non-empty text blocks and the pictures, top to bottom. */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Empty fields are skipped, such as the empty field left after a picture inserted
                // at the end of the text.
                if (text.isEmpty()) {
                    continue;
                }
                data.inputStr = text;
            } else {
                data.imagePath = (String) child.getTag();
            }
            dataList.add(data);
        }
        return dataList;
    }

    /** A dark round button with a white cross. */
    private static class CloseView extends View {
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CloseView(Context context) {
            super(context);
            // An ARGB colour whose alpha is 0x99 draws a partly transparent black circle.
            circlePaint.setColor(0x99000000);
            crossPaint.setColor(Color.WHITE);
            crossPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The radius is half the width, which assumes a square view; createImageBlock sizes it
            // 28 by 28 dp.
            float c = getWidth() / 2f;
            canvas.drawCircle(c, c, c, circlePaint);
            // Each arm of the cross reaches 40% of the radius from the centre; at 28 dp and
            // density 2 the view is 56 px wide, c is 28 and the arm is 11.2 px.
            float arm = c * 0.4f;
            canvas.drawLine(c - arm, c - arm, c + arm, c + arm, crossPaint);
            canvas.drawLine(c - arm, c + arm, c + arm, c - arm, crossPaint);
        }
    }
}
