package com.talrera.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrera.bean.main.MainDolls;
import com.talrera.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One reel of the home slot machine: rolls through its doll pictures and stops on the last one.
 * The roll's progress can be read and restored, so a recreated view goes on where it was.
 */
public class FastFlipView extends FrameLayout {

    public interface FlipClicker {
        void onClick(android.view.View v, int pos);
    }

    private static final long ROLL_TIME = 2000;

    private final ImageView current;
    private final ImageView next;
    private final List<MainDolls> photos = new ArrayList<>();
    private ValueAnimator animator;
    private Animator.AnimatorListener endListener;
    private long animatedTime;
    private int curPos;

    public FastFlipView(Context context) {
        this(context, null);
    }

    public FastFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        current = new ImageView(context);
        next = new ImageView(context);
        current.setScaleType(ImageView.ScaleType.CENTER_CROP);
        next.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(next, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(current, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClipChildren(true);
    }

    public void setPhotos(List<MainDolls> list) {
        photos.clear();
        if (list != null) photos.addAll(list);
        curPos = Math.min(curPos, Math.max(0, photos.size() - 1));
        show(curPos, 0);
    }

    public int getCurPos() {
        return curPos;
    }

    public boolean isPlaying() {
        return animator != null && animator.isStarted();
    }

    /** How far the running roll has got (ms); 0 when none runs. */
    public long getAnimatedTime() {
        return isPlaying() ? animator.getCurrentPlayTime() : 0;
    }

    /** The next play starts this far into the roll. */
    public void setAnimatedTime(long time) {
        this.animatedTime = time;
    }

    public void setEndListener(Animator.AnimatorListener listener) {
        this.endListener = listener;
    }

    public void setMyClickListener(FlipClicker clicker) {
        setOnClickListener(clicker == null ? null : v -> clicker.onClick(this, curPos));
    }

    /** Rolls from the first picture to the last, starting after delay ms. */
    public void play(long delay) {
        if (photos.isEmpty()) return;
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        int last = photos.size() - 1;
        animator = ValueAnimator.ofFloat(0, last);
        animator.setDuration(ROLL_TIME);
        animator.setInterpolator(new DecelerateInterpolator(1.5f));
        animator.setStartDelay(animatedTime > 0 ? 0 : delay);
        animator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            int pos = Math.min(last, (int) value);
            show(pos, value - pos);
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                show(last, 0);
                animatedTime = 0;
            }
        });
        if (endListener != null) animator.addListener(endListener);
        animator.start();
        if (animatedTime > 0) animator.setCurrentPlayTime(animatedTime);
    }

    private void show(int pos, float offset) {
        if (photos.isEmpty()) return;
        if (pos != curPos || current.getDrawable() == null) {
            curPos = pos;
            ImageUtil.loadInto(getContext(), photos.get(pos).getIcon(), current);
            if (pos + 1 < photos.size()) ImageUtil.loadInto(getContext(), photos.get(pos + 1).getIcon(), next);
        }
        float h = getHeight();
        current.setTranslationY(-offset * h);
        next.setTranslationY((1 - offset) * h);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
