/*
 * Draws a white 6 dp stroked arc that starts at twelve o'clock and sweeps clockwise by the
 * progress share; setProgress stores the value and requests a redraw.
 */
package com.jb.networkeng.newwifidetect.wifidetecttogether;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DimenUtils;

/**
 * A progress arc: a share of a circle, from the top, clockwise.
 */
public class ArcProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimenUtils.dp2px(6.0F));
        paint.setColor(Color.WHITE);
    }

    /** Sets the share, 0 to 100, and redraws. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Insetting by the stroke width keeps the stroke inside the view's bounds.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is the top, and each percent adds 3.6 degrees, so 25 sweeps 90 degrees, to
        // three o'clock. Values are drawn as given, with no clamping to 0 to 100.
        canvas.drawArc(oval, -90, progress * 3.6F, false, paint);
    }
}
