/*
 * Lays out its child ImageViews itself. setImagesData creates one per item through the adapter,
 * onMeasure makes them equal squares, and onLayout places them row by row using the column count
 * chosen for the current items. The adapter must be set before setImagesData, or the grid stays
 * empty.
 */
package rt.sngschool.widget.groupimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to nine pictures in square cells: three columns, or two for exactly four pictures. The cells
 * come from the NineGridImageViewAdapter, which also loads the pictures.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private int columns = 3;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> items) {
        removeAllViews();
        if (adapter == null || items == null) {
            return;
        }
        int count = Math.min(items.size(), MAX_COUNT);
        // Four pictures form a 2x2 block; every other count fills rows of three.
        columns = count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            ImageView imageView = adapter.generateImageView(getContext());
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, items.get(i));
        }
    }

    /**
     * Always a third of the inner width after two gaps, even with two columns, so a 2x2 block
     * keeps the three-column cell size. At density 2 the gap is 8, so width 332 with no padding
     * gives (332 - 16) / 3 = 105.
     */
    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Ceiling division: five cells in three columns give (5 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + columns - 1) / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Cell 4 with three columns lands in column 1, row 1, so with cell 105 and gap 8 its
            // left and top are both 113 past the padding.
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
