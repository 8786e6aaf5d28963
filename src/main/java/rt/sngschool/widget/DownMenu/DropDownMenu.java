/*
 * Builds a vertical stack of a tab row, a one-pixel line and a FrameLayout that layers the content
 * view, a dimming mask and a panel holding every menu view. setDropDownMenu must run before any
 * tab exists; it places a divider before every tab but the first, so tab i is child 2i of
 * tabMenuView, and menu i is child i of popupMenuViews. currentTabPosition is the one piece of
 * state that switchMenu, closeMenu, setTabText and isShowing share: -1 means closed, anything else
 * is the open tab. styleTab keeps each tab's text colour and ArrowDrawable in step with that
 * state.
 */
package rt.sngschool.widget.DownMenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import rt.sngschool.R;

/**
 * A row of filter tabs above a content view. A tap on a tab drops its menu view down over the
 * content (with a dimmed mask); a tap on the same tab or on the mask closes it. The screen puts the
 * picked value into the open tab with setTabText before closing.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final FrameLayout popupMenuViews;
    private final View maskView;
    /**
     * -1 means no menu is open; any other value indexes both the tab (through tabAt) and its menu
     * in popupMenuViews.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        // The tab row is 44dp tall; at density 2.0, dp(44) is 88 px.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View underline = new View(context);
        underline.setBackgroundColor(0xFFE0E0E0);
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The mask is not added here; setDropDownMenu puts it into containerView above the
        // content, and tapping it closes the open menu.
        maskView = new View(context);
        maskView.setBackgroundColor(0x88000000);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Holds all menu views at once and is visible only while a tab is open; switchMenu shows
        // one child at a time.
        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setBackgroundColor(Color.WHITE);
    }

    /**
     * @param tabTexts   one label per tab
     * @param popupViews one menu view per tab, in the same order
     * @param contentView the view shown under the tabs
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // A size mismatch throws before any view is changed.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        // Reset before the tabs are rebuilt, so an old open index never points at removed tabs;
        // the mask and panel are set back to GONE further down.
        currentTabPosition = -1;
        tabMenuView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            // Dividers go before every tab except the first, which keeps tab i at child 2i: three
            // tabs give tab, divider, tab, divider, tab, and tab 2 sits at index 4.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFE0E0E0);
                LayoutParams params = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                // The 12dp top and bottom margins make each divider shorter than the row.
                params.setMargins(0, dp(12), 0, dp(12));
                tabMenuView.addView(divider, params);
            }
            // Zero width with weight 1 gives every tab an equal share of the row width.
            tabMenuView.addView(createTab(tabTexts.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }

        // The order of the addView calls below sets the stacking: content at the bottom, mask over
        // it, panel on top. The panel wraps its content, so the mask stays visible below a short
        // menu.
        containerView.removeAllViews();
        popupMenuViews.removeAllViews();
        // A view that already has a parent cannot be added to another ViewGroup (addView throws
        // IllegalStateException), so the content and menu views are detached first.
        containerView.addView(detach(contentView), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Every menu starts hidden; its index in this panel matches its tab's position.
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            popupMenuViews.addView(detach(popupView), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private TextView createTab(String text) {
        final TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(dp(8), 0, dp(8), 0);
        tab.setText(text);
        // The arrow goes in the right-hand slot (index 2), which styleTab reads back and casts.
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, new ArrowDrawable(dp(8)), null);
        tab.setCompoundDrawablePadding(dp(4));
        styleTab(tab, false);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });
        return tab;
    }

    private void styleTab(TextView tab, boolean open) {
        int color = ContextCompat.getColor(getContext(),
                open ? R.color.colorPrimary : R.color.black_on);
        tab.setTextColor(color);
        ArrowDrawable arrow = (ArrowDrawable) tab.getCompoundDrawables()[2];
        arrow.setState(color, open);
    }

    /** Index of a tab in tabMenuView, skipping the dividers. */
    private TextView tabAt(int position) {
        return (TextView) tabMenuView.getChildAt(position * 2);
    }

    private void switchMenu(TextView target) {
        // Dividing the child index by 2 skips the dividers; child 4 gives tab 2.
        int position = tabMenuView.indexOfChild(target) / 2;
        // Tapping the tab that is already open closes its menu.
        if (position == currentTabPosition) {
            closeMenu();
            return;
        }
        // When switching from another tab, only the old tab's style and its menu are reset; the
        // panel and mask stay visible for the new menu.
        if (currentTabPosition != -1) {
            styleTab(tabAt(currentTabPosition), false);
            popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        }
        currentTabPosition = position;
        styleTab(target, true);
        popupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    /** Puts text into the tab whose menu is open. */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            tabAt(currentTabPosition).setText(text);
        }
    }

    public void closeMenu() {
        // Returns early when closed, so tabAt is never called with -1.
        if (currentTabPosition == -1) {
            return;
        }
        styleTab(tabAt(currentTabPosition), false);
        popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        // Cleared last, because the steps above still need the index to restore the open tab and
        // hide its menu.
        currentTabPosition = -1;
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    private int dp(float value) {
        // Converts dp to px, rounding half up: 12dp at density 1.33 is 15.96, and adding 0.5 makes
        // it 16.46, which truncates to 16.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A small triangle after the tab text: pointing down when closed, up when open. */
    private static class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int size;
        /**
         * True while the tab is open, which makes draw point the triangle up.
         */
        private boolean up;

        ArrowDrawable(int size) {
            this.size = size;
        }

        /**
         * Gets the tab's text colour, so arrow and label change together.
         */
        void setState(int color, boolean up) {
            paint.setColor(color);
            this.up = up;
            invalidateSelf();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The triangle is size wide and inset size/4 from the top and bottom of its bounds;
            // with size 22 and 22-pixel bounds it spans 11 px vertically.
            float left = getBounds().left;
            float top = getBounds().top + size / 4f;
            float bottom = getBounds().bottom - size / 4f;
            path.reset();
            if (up) {
                path.moveTo(left, bottom);
                path.lineTo(left + size, bottom);
                path.lineTo(left + size / 2f, top);
            } else {
                path.moveTo(left, top);
                path.lineTo(left + size, top);
                path.lineTo(left + size / 2f, bottom);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only the triangle is painted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
