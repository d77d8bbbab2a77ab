/*
 * Custom view that draws a dark translucent disc with a white arc running clockwise from twelve
 * o'clock, sized to the view's smaller side. setMax and setProgress each store their value and
 * call invalidate, so onDraw redraws with the new ratio.
 */
package com.torrevio.tcmgbsh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** 圆形进度：深色圆底上按 progress/max 画弧（中间的文字由布局给出） */
public class CircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side, e.g. 120 px gives 10 px; the oval is then inset by
        // that much so the ring sits inside the disc.
        float stroke = size / 12;
        oval.set(0, 0, size, size);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xB3000000);
        canvas.drawOval(oval, paint);
        oval.inset(stroke, stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        // The sweep is progress/max of 360 degrees, e.g. 25 of 100 draws 90; max 0 or below draws
        // nothing instead of dividing by zero.
        canvas.drawArc(oval, -90, max <= 0 ? 0 : 360f * progress / max, false, paint);
    }
}
