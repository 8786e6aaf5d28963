/*
 * Stand-in for com.hyphenate.easeui.widget.EaseImageView from the old support-library EaseUI (not
 * served by any registry). An ImageView for avatars that can be drawn round (shape 1) or as a
 * rectangle with rounded corners (shape 2), with an optional border.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shape, border and radius come only from the setters, because the XML constructor ignores its
 * attributes, whereas EaseUI reads them from layout attributes. With shape 1 or 2 the avatar is
 * clipped to a circle or rounded rectangle and stroked with the border.
 */
public class EaseImageView extends ImageView {
    private static final int SHAPE_ROUND = 1;
    private static final int SHAPE_RECTANGLE = 2;

    private int shapeType;
    private int borderWidth;
    private int borderColor;
    private int radius;
    private final Path path = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType != SHAPE_ROUND && shapeType != SHAPE_RECTANGLE) {
            super.onDraw(canvas);
            return;
        }
        float inset = borderWidth / 2f;
        RectF bounds = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        path.reset();
        if (shapeType == SHAPE_ROUND) {
            path.addCircle(bounds.centerX(), bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawPath(path, borderPaint);
        }
    }
}
