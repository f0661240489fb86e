package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round countdown in whole seconds: a ring that empties as the time runs out, the seconds in
 * the middle.
 */
public class CircleClock extends View {

    public interface TimeFinishListener {
        void onTimeFinish();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int max = 1;
    private int left;
    private boolean counting;
    private TimeFinishListener timeFinishListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            invalidate();
            if (left <= 0) {
                left = 0;
                counting = false;
                if (timeFinishListener != null) timeFinishListener.onTimeFinish();
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public CircleClock(Context context) {
        this(context, null);
    }

    public CircleClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * d);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * d);
    }

    /** Length of a full countdown in seconds. */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    /** Seconds still to count. */
    public void setLeftSecs(int left) {
        this.left = Math.max(0, left);
        invalidate();
    }

    public void setTimeFinishListener(TimeFinishListener listener) {
        this.timeFinishListener = listener;
    }

    /** Starts (or restarts) counting down from the seconds left. */
    public void start() {
        handler.removeCallbacks(tick);
        counting = left > 0;
        if (counting) handler.postDelayed(tick, 1000);
        invalidate();
    }

    public boolean isCounting() {
        return counting;
    }

    public int getCurrentLeft() {
        return left;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set(stroke, stroke, size - stroke, size - stroke);
        oval.offset((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        canvas.drawArc(oval, -90, 360f * left / max, false, ringPaint);
        if (counting) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(left + "s", getWidth() / 2f, y, textPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        counting = false;
        super.onDetachedFromWindow();
    }
}
