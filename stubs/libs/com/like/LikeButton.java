/*
 * Stand-in for LikeButton (com.like.LikeButton), not served by any registry. A plain view that
 * draws a heart (filled red when liked, grey outline otherwise). A tap toggles the state and
 * calls OnLikeListener.liked / unLiked; setLiked() changes the state without calling it.
 */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its own heart path in two fixed colours and plays no animation on a tap. The library, by
 * contrast, shows icon drawables, animates a burst when liked, and reads its icon and colour
 * settings from layout attributes, which this stub ignores.
 */
public class LikeButton extends View {

    private static final int LIKED_COLOR = 0xFFE53935;
    private static final int UNLIKED_COLOR = 0xFF9E9E9E;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();
    private final int mDefaultSize;
    private OnLikeListener mListener;
    private boolean mLiked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultSize = (int) (32 * density);
        mPaint.setStrokeWidth(2 * density);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mListener = listener;
    }

    public void setLiked(Boolean liked) {
        mLiked = liked != null && liked;
        invalidate();
    }

    private void toggle() {
        mLiked = !mLiked;
        invalidate();
        if (mListener != null) {
            if (mLiked) {
                mListener.liked(this);
            } else {
                mListener.unLiked(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec),
                resolveSize(mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h) * 0.8f;
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        // Two lobes meeting at the top centre and a point at the bottom centre.
        mHeart.reset();
        mHeart.moveTo(left + size / 2, top + size * 0.3f);
        mHeart.cubicTo(left + size * 0.5f, top, left, top, left, top + size * 0.35f);
        mHeart.cubicTo(left, top + size * 0.65f, left + size * 0.5f, top + size * 0.85f,
                left + size / 2, top + size);
        mHeart.cubicTo(left + size * 0.5f, top + size * 0.85f, left + size, top + size * 0.65f,
                left + size, top + size * 0.35f);
        mHeart.cubicTo(left + size, top, left + size * 0.5f, top, left + size / 2, top + size * 0.3f);
        mHeart.close();
        mPaint.setColor(mLiked ? LIKED_COLOR : UNLIKED_COLOR);
        mPaint.setStyle(mLiked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(mHeart, mPaint);
    }
}
