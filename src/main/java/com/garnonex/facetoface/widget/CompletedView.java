/*
 * onDraw paints a grey full ring, then a blue arc for progress out of max, then the text centred
 * in the square. Each setter stores its value and calls invalidate.
 */
package com.garnonex.facetoface.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top in proportion to progress/max, with a text in its centre
 * (e.g. "3/10").
 */
public class CompletedView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A max of 0 or less skips the blue arc, so onDraw never divides by zero.
     */
    private int max = 100;
    private int progress;
    private String text = "";

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        ringPaint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        if (max > 0) {
            ringPaint.setColor(Color.parseColor("#27A0F0"));
            // Progress is capped at max, so 12 of 10 draws a full ring, while 3 of 10 sweeps 108
            // degrees clockwise from the top.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, ringPaint);
        }
        textPaint.setTextSize(size / 4);
        // ascent is negative and descent is positive, so subtracting half their sum lowers the
        // baseline until the glyphs are centred on size/2. The text size is a quarter of the side.
        canvas.drawText(text, size / 2, size / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
