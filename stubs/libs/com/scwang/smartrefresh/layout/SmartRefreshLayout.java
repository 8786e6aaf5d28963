/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not
 * served by any registry. A working pull-to-refresh container for one content child: dragging
 * the content down while it is at its top reveals a header drawn in the primary colors; releasing
 * past the header height starts refreshing and calls the listener's onRefresh, and
 * finishRefresh() slides the content back. Only the members the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int mHeaderHeight;
    private final int mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private int mBackgroundColor = 0;
    private int mAccentColor = 0xFF999999;

    private OnMultiPurposeListener mListener;
    private ValueAnimator mAnimator;
    private float mOffset;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, this stub reads no XML attributes such as srlPrimaryColor or
        // srlHeaderHeight, so colors come only from setPrimaryColorsId and the header height is
        // fixed.
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** First color fills the header, the second draws its progress arc. */
    public SmartRefreshLayout setPrimaryColorsId(@ColorRes int... colorIds) {
        if (colorIds.length > 0) {
            mBackgroundColor = ContextCompat.getColor(getContext(), colorIds[0]);
        }
        if (colorIds.length > 1) {
            mAccentColor = ContextCompat.getColor(getContext(), colorIds[1]);
        }
        invalidate();
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /** Pull-down refresh is always enabled here; no caller switches it off. */
    @Override
    public boolean isEnableRefresh() {
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            animateOffsetTo(0);
        }
        return this;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canStartDrag(float x, float y) {
        View content = getContent();
        if (content == null || mRefreshing || !isEnableRefresh()) {
            return false;
        }
        float dy = y - mDownY;
        return dy > mTouchSlop && dy > Math.abs(x - mDownX) && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(ev.getX(), ev.getY())) {
                    mDragging = true;
                    mDragStartY = ev.getY();
                    stopAnimator();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return !mRefreshing && getContent() != null;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canStartDrag(ev.getX(), ev.getY())) {
                    mDragging = true;
                    mDragStartY = ev.getY();
                    stopAnimator();
                }
                if (mDragging) {
                    float offset = Math.max(0, (ev.getY() - mDragStartY) * DRAG_RATE);
                    setOffset(Math.min(offset, mHeaderHeight * 2.5f));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mHeaderHeight) {
                        mRefreshing = true;
                        animateOffsetTo(mHeaderHeight);
                        if (mListener != null) {
                            // This stub reports only onRefresh, while the library also sends
                            // header movement and state changes to an OnMultiPurposeListener.
                            mListener.onRefresh(this);
                        }
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        invalidate();
    }

    private void animateOffsetTo(float target) {
        stopAnimator();
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mOffset > 0) {
            if (mBackgroundColor != 0) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth(), mOffset);
                canvas.drawColor(mBackgroundColor);
                canvas.restore();
            }
            float radius = mHeaderHeight / 6f;
            float cx = getWidth() / 2f;
            float cy = Math.min(mOffset, mHeaderHeight) / 2f + Math.max(0, mOffset - mHeaderHeight);
            mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            mPaint.setColor(mAccentColor);
            if (mRefreshing) {
                float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
                canvas.drawArc(mArcRect, start, 270, false, mPaint);
                postInvalidateOnAnimation();
            } else {
                canvas.drawArc(mArcRect, -90, 360 * Math.min(1f, mOffset / mHeaderHeight), false, mPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }
}
