package rt.sngschool.widget.splash;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import rt.sngschool.R;

/**
 * The splash overlay: the welcome (or advert) picture with a "skip" countdown. It lies over the
 * activity's content, reports a tap on the picture with its link and reports when it goes away,
 * either after the countdown or by "skip".
 */
public class SplashView extends FrameLayout {
    private static final String SP_NAME = "splash";
    private static final String KEY_IMG_URL = "imgUrl";
    private static final String KEY_ACTION_URL = "actionUrl";

    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView skipView;
    private OnSplashViewActionListener listener;
    private int secondsLeft;
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (--secondsLeft <= 0) {
                dismiss(false);
            } else {
                showSeconds();
                handler.postDelayed(this, 1000);
            }
        }
    };

    private SplashView(final Activity activity, String imgUrl, final String actionUrl, int defaultResId) {
        super(activity);
        setBackgroundColor(Color.WHITE);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(defaultResId);
        } else {
            Glide.with(activity).load(imgUrl).into(imageView);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSplashImageClick(TextUtils.isEmpty(actionUrl) ? null : actionUrl);
                }
            }
        });
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        skipView = new TextView(activity);
        skipView.setId(R.id.splash_skip);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x99000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        skipView.setPadding(padding * 2, padding, padding * 2, padding);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
        LayoutParams skipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.setMargins(padding * 2, padding * 4, padding * 2, 0);
        addView(skipView, skipParams);
    }

    private void showSeconds() {
        skipView.setText(getContext().getString(R.string.splash_skip, secondsLeft));
    }

    private void dismiss(boolean initiative) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacks(tick);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onSplashViewDismiss(initiative);
        }
    }

    /**
     * Shows the saved picture (or defaultResId when none is saved) over the activity for
     * duration seconds.
     */
    public static void showSplashView(Activity activity, int duration, int defaultResId,
                                      OnSplashViewActionListener listener) {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SplashView splashView = new SplashView(activity, sp.getString(KEY_IMG_URL, ""),
                sp.getString(KEY_ACTION_URL, ""), defaultResId);
        splashView.listener = listener;
        splashView.secondsLeft = duration;
        splashView.showSeconds();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(splashView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        splashView.handler.postDelayed(splashView.tick, 1000);
    }

    /** Saves the picture and link to show; empty strings mean the default picture without link. */
    public static void updateSplashData(Activity activity, String imgUrl, String actionUrl) {
        activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_IMG_URL, imgUrl)
                .putString(KEY_ACTION_URL, actionUrl)
                .apply();
    }
}
