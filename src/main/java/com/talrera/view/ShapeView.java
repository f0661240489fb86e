package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A block of colour behind other views; its look comes from the layout's background.
 */
public class ShapeView extends View {

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
