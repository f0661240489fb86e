/*
 * Plays a looping frame animation when the image or background drawable is an AnimationDrawable,
 * and otherwise spins the whole view without end. startAnimation picks one of the two, and cancel
 * stops both. Detaching from the window calls cancel, so neither keeps running on a view that is
 * gone.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that plays its frame animation (an animation-list drawable); a still image turns slowly
 * instead (the shine behind a prize).
 */
public class FrameAnimiImage extends AppCompatImageView {

    public FrameAnimiImage(Context context) {
        super(context);
    }

    public FrameAnimiImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The image drawable is checked before the background, so an animation-list set as the image
     * wins. Returns null when neither drawable is one.
     */
    private AnimationDrawable frames() {
        Drawable d = getDrawable();
        if (d instanceof AnimationDrawable) return (AnimationDrawable) d;
        d = getBackground();
        return d instanceof AnimationDrawable ? (AnimationDrawable) d : null;
    }

    public void startAnimation() {
        AnimationDrawable frames = frames();
        if (frames != null) {
            // setOneShot(false) makes the frames loop even if the drawable was declared to play
            // once.
            frames.setOneShot(false);
            frames.start();
            return;
        }
        // Pivots at half the view's own width and height, so the image turns about its centre. One
        // turn takes 6000 ms, at a constant rate, repeated forever.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(6000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void cancel() {
        AnimationDrawable frames = frames();
        if (frames != null) frames.stop();
        clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
