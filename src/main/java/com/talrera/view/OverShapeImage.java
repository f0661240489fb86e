/*
 * An AppCompatImageView with no behaviour of its own; both constructors only pass through to the
 * parent.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image laid over a shape background.
 */
public class OverShapeImage extends AppCompatImageView {

    public OverShapeImage(Context context) {
        super(context);
    }

    public OverShapeImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
