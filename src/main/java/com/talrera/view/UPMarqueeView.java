/*
 * Shows rows in a ViewFlipper that moves to the next row every INTERVAL ms: the new row slides up
 * from below while the old one slides out above, and each move takes DURATION ms. setViews
 * replaces the whole set of rows and starts flipping only when there is more than one row to turn
 * through.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Rows that scroll up one after another, like a news ticker.
 */
public class UPMarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Offsets are fractions of the row's own height: the incoming row starts one full height
        // below its place (1) and ends in place (0).
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(DURATION);
        // The outgoing row moves from its place to one height above (-1), so both rows move
        // together and no gap opens between them.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Shows these rows in turn; one row stays still. */
    public void setViews(List<View> views) {
        // Stopping first means an empty or single-row list leaves no flip timer running over the
        // old children.
        stopFlipping();
        removeAllViews();
        if (views == null) return;
        for (View v : views) {
            // A view can have only one parent, so a row still attached to another container is
            // detached first; otherwise addView would throw.
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            addView(v);
        }
        if (views.size() > 1) startFlipping();
    }
}
