package com.talrera.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text on a rounded background whose colour, gradient and corner radius are set in code.
 */
public class ShapeText extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();

    public ShapeText(Context context) {
        this(context, null);
    }

    public ShapeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void apply() {
        setBackground(shape);
    }

    public void setRadius(float radius) {
        shape.setCornerRadius(radius);
        apply();
    }

    /** A plain background colour. */
    public void setColor(int color) {
        shape.setColors(null);
        shape.setColor(color);
        apply();
    }

    /** A gradient from colours "#start,#end" (left to right when horizontal, else top to bottom). */
    public void setGradientColor(String colors, boolean horizontal) {
        String[] parts = colors.split(",");
        int[] values = new int[Math.max(2, parts.length)];
        for (int i = 0; i < values.length; i++) {
            values[i] = Color.parseColor(parts[Math.min(i, parts.length - 1)].trim());
        }
        shape.setOrientation(horizontal ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM);
        shape.setColors(values);
        apply();
    }
}
