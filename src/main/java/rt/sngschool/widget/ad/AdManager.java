/*
 * Builds the pop-up entirely in code and lays it over the activity's content view, so no dialog
 * window is used. rootView is the shared state: while the pop-up is showing it is non-null and
 * blocks a second showAdDialog, and dismissAdDialog detaches and clears it, after which the pop-up
 * can be shown again. The setters return this for chaining and must be called before showAdDialog,
 * which reads padding and widthPerHeight once to size the pager.
 */
package rt.sngschool.widget.ad;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import rt.sngschool.service.serviceutil.ImageLoadUtil;
import rt.sngschool.widget.ad.bean.AdInfo;

/**
 * The pop-up advert over the current screen: the ad pictures (swipe between several), a close
 * button below them and a dimmed background. A tap on a picture goes to the OnImageClickListener
 * and closes the pop-up; back or the close button only close it.
 */
public class AdManager {
    /** showAdDialog: the pop-up rises from the bottom of the screen. */
    private static final int ANIM_DOWN_TO_UP = -11;
    /**
     * Milliseconds of the slide-up animation.
     */
    private static final long ANIM_DURATION = 400;

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }

    private final Activity activity;
    private final List<AdInfo> advInfoList;
    private OnImageClickListener onImageClickListener;
    /** Distance of the pictures from the left and right screen edges, in dp. */
    private int padding = 44;
    /** Width divided by height of the pictures. */
    private float widthPerHeight = 0.75f;
    private FrameLayout rootView;

    public AdManager(Activity activity, List<AdInfo> advInfoList) {
        this.activity = activity;
        this.advInfoList = advInfoList;
    }

    public AdManager setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
        return this;
    }

    public AdManager setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public AdManager setWidthPerHeight(float widthPerHeight) {
        this.widthPerHeight = widthPerHeight;
        return this;
    }

    public void showAdDialog(int animType) {
        // Nothing is shown while a pop-up is already up or when there is no ad, because an empty
        // list would give a pager with no pages.
        if (rootView != null || advInfoList == null || advInfoList.isEmpty()) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int closeSize = (int) (36 * metrics.density);
        int gap = (int) (16 * metrics.density);
        // Pictures fill the width less the padding on both sides. For example, at density 2 on a
        // 1080 px screen the width is 1080 − 2·88 = 904 px and the height is 904 / 0.75 = 1205 px.
        int width = metrics.widthPixels - 2 * (int) (padding * metrics.density);
        int height = (int) (width / widthPerHeight);
        // Room for the close button and four gaps is kept free; a taller picture is capped to that
        // height and its width is recomputed from widthPerHeight so the proportion holds.
        int maxHeight = metrics.heightPixels - closeSize - 4 * gap;
        if (height > maxHeight) {
            height = maxHeight;
            width = (int) (height * widthPerHeight);
        }

        rootView = new FrameLayout(activity);
        rootView.setBackgroundColor(0x99000000);
        // A clickable root takes every touch, so taps on the dimmed area do not reach the screen
        // beneath.
        rootView.setClickable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissAdDialog();
                }
                // Both the down and up events of back are consumed so the activity never sees
                // them; closing happens on up only.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new AdPagerAdapter());
        column.addView(pager, new LinearLayout.LayoutParams(width, height));
        View close = new CloseButton(activity);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAdDialog();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(closeSize, closeSize);
        closeParams.topMargin = gap;
        column.addView(close, closeParams);
        rootView.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(rootView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The root needs focus for the key listener above to receive the back key.
        rootView.requestFocus();
        // Any other animType shows the pop-up at once.
        if (animType == ANIM_DOWN_TO_UP) {
            // The column starts one screen height lower and slides up to its laid-out place.
            column.setTranslationY(metrics.heightPixels);
            column.animate().translationY(0).setDuration(ANIM_DURATION).start();
        }
    }

    private void dismissAdDialog() {
        // A second call, or a root that has already been removed, only clears the field.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }

    private class AdPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return advInfoList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final AdInfo adInfo = advInfoList.get(position);
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Without an image URL the page stays empty but still reacts to taps.
            if (adInfo.getImgUrl() != null) {
                ImageLoadUtil.ImageLoad(activity, adInfo.getImgUrl(), imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(v, adInfo);
                    }
                    // The pop-up closes after the listener runs, so the listener sees it still
                    // attached.
                    dismissAdDialog();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** A white ring with a cross. */
    private static class CloseButton extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CloseButton(Activity activity) {
            super(activity);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * activity.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float c = getWidth() / 2f;
            // The radius is reduced by the stroke width so the ring stays inside the view; it uses
            // only the width, which matches the square size the close button is given.
            float r = c - paint.getStrokeWidth();
            canvas.drawCircle(c, c, r, paint);
            float arm = r * 0.45f;
            canvas.drawLine(c - arm, c - arm, c + arm, c + arm, paint);
            canvas.drawLine(c - arm, c + arm, c + arm, c - arm, paint);
        }
    }
}
