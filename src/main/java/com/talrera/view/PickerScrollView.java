/*
 * Draws a list of Pickers as a vertical wheel, five rows high, with the selected row at the
 * centre. A drag adds to offset and moves the selection one row each time offset passes half a
 * row. Lifting the finger snaps the wheel back, reports the choice and performs a click. Each draw
 * also passes the selected text to the draw listener.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talrera.bean.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text choices: drag to turn it, the middle row is the choice.
 */
public class PickerScrollView extends View {

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    public interface onDrawListener {
        void onDraw(String text);
    }

    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Pickers> data = new ArrayList<>();
    /**
     * Index of the row at the centre. offset is the drag distance in px from that row's resting
     * place, which the touch handling keeps near half a row.
     */
    private int selected;
    private float offset;
    private float lastY;
    private onSelectListener selectListener;
    private onDrawListener drawListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Pickers> list) {
        data.clear();
        if (list != null) data.addAll(list);
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnDrawListener(onDrawListener listener) {
        this.drawListener = listener;
    }

    private float rowHeight() {
        // At least 1 px, so the row height stays positive on a view with zero height.
        return Math.max(1, getHeight() / (float) VISIBLE_ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float row = rowHeight();
        float density = getResources().getDisplayMetrics().density;
        float cy = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = cy + (i - selected) * row + offset;
            if (y < -row || y > getHeight() + row) continue;
            // Example: height 500 gives rows of 100 and a centre at 250. A row at y 350 has
            // distance 0.4, so its text is 15.6 dp with alpha 193.
            float distance = Math.min(1, Math.abs(y - cy) / (getHeight() / 2f));
            paint.setTextSize((18 - 6 * distance) * density);
            paint.setColor(i == selected ? 0xff333333 : 0xff999999);
            paint.setAlpha((int) (255 * (1 - 0.6f * distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moving the baseline by half of ascent plus descent centres the text vertically on y.
            canvas.drawText(data.get(i).getShowConetnt(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
        if (drawListener != null) drawListener.onDraw(data.get(selected).getShowConetnt());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Example with rows of 100: offset 130 selects the row above and leaves offset 30.
                // At either end the loops stop, so offset can go past half a row there.
                while (offset > row / 2 && selected > 0) {
                    selected--;
                    offset -= row;
                }
                while (offset < -row / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the partial drag puts the chosen row exactly at the centre.
                offset = 0;
                invalidate();
                if (selectListener != null) selectListener.onSelect(data.get(selected));
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
