package com.talrera.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Text shown in two lines, or in full once expanded.
 */
public class ExpandTextView extends FrameLayout {

    private static final int RETRACTED_LINES = 2;

    private final TextView textView;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        retract();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void expand() {
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);
    }

    public void retract() {
        textView.setMaxLines(RETRACTED_LINES);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
