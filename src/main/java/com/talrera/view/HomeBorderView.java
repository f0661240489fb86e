package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Frame around a home grid cell, drawn so the cells of the two columns join into one panel:
 * pos 0 top row, 1 middle, 2 bottom row, 3 a panel of one row; mirror for the right column.
 */
public class HomeBorderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean mirror;
    private int pos;

    public HomeBorderView(Context context) {
        this(context, null);
    }

    public HomeBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xff31074e);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        invalidate();
    }

    public void setPos(int pos) {
        this.pos = pos;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float s = paint.getStrokeWidth() / 2;
        float r = 12 * getResources().getDisplayMetrics().density;
        boolean top = pos == 0 || pos == 3;
        boolean bottom = pos == 2 || pos == 3;
        canvas.save();
        if (mirror) {
            canvas.scale(-1, 1, w / 2, h / 2);
        }
        // The outer (left) side, with rounded corners where the panel starts or ends.
        path.reset();
        path.moveTo(w, top ? s : 0);
        if (top) {
            path.lineTo(s + r, s);
            path.arcTo(new RectF(s, s, s + 2 * r, s + 2 * r), 270, -90);
        } else {
            path.moveTo(s, 0);
        }
        if (bottom) {
            path.lineTo(s, h - s - r);
            path.arcTo(new RectF(s, h - s - 2 * r, s + 2 * r, h - s), 180, -90);
            path.lineTo(w, h - s);
        } else {
            path.lineTo(s, h);
        }
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
