/*
 * onDraw draws the button entirely from two fields, state and progress. Each state method and
 * setProgress stores a value and calls invalidate, so the next frame redraws. All geometry is a
 * fraction of the shorter side, so in a non-square view the drawing sits in the top-left square.
 */
package com.garnonex.facetoface.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download button of a lesson row, drawn in one of four states: Start (not downloaded: a down
 * arrow in a ring), DownloadingCir (a progress ring around a stop square), pause (a progress ring
 * around a down arrow, to resume) and bofang (downloaded: a filled circle with a play triangle).
 * setProgress takes a percentage, 0 to 100.
 */
public class CircleProgressBar extends View {
    private static final int STATE_START = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_PLAY = 3;
    private static final int COLOR = Color.parseColor("#27A0F0");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path path = new Path();
    private int state = STATE_START;
    /**
     * This value is not clamped here. onDraw limits it to 0..100, so 150 draws a full arc and -5
     * draws none.
     */
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void Start() {
        setState(STATE_START);
    }

    public void DownloadingCir() {
        setState(STATE_DOWNLOADING);
    }

    public void pause() {
        setState(STATE_PAUSE);
    }

    public void bofang() {
        setState(STATE_PLAY);
    }

    private void setState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float c = size / 2;
        // The stroke is one twelfth of the side, and the oval is inset by half a stroke so the
        // ring's outer edge touches the view's edge. For a 96 px view the stroke is 8 px and the
        // oval runs from 4 to 92.
        float stroke = size / 12;
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        // Only Start draws a blue ring. The other states draw a grey track, which the progress arc
        // or the play circle covers.
        paint.setColor(state == STATE_START ? COLOR : Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(COLOR);
        if (state == STATE_DOWNLOADING || state == STATE_PAUSE) {
            // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise, so progress 25
            // gives 90 degrees.
            canvas.drawArc(oval, -90, 360f * Math.max(0, Math.min(progress, 100)) / 100, false, paint);
        }
        if (state == STATE_DOWNLOADING) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(c - size / 8, c - size / 8, c + size / 8, c + size / 8, paint);
        } else if (state == STATE_PLAY) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(c, c, c, paint);
            path.reset();
            path.moveTo(c - size / 8, c - size / 5);
            path.lineTo(c + size / 5, c);
            path.lineTo(c - size / 8, c + size / 5);
            path.close();
            paint.setColor(Color.WHITE);
            canvas.drawPath(path, paint);
        } else {
            // Start and pause both land here and draw the down arrow: a vertical stroke plus two
            // slanted strokes that meet at its lower end, with the paint still in STROKE style.
            canvas.drawLine(c, c - size / 4, c, c + size / 4, paint);
            canvas.drawLine(c - size / 6, c + size / 12, c, c + size / 4, paint);
            canvas.drawLine(c + size / 6, c + size / 12, c, c + size / 4, paint);
        }
    }
}
