/*
 * ViewPager whose adapter list holds the real items between a copy of the last and a copy of the
 * first. setAdapter starts on the first real item. When scrolling settles on a copy, the pager
 * jumps without animation to the matching real item, so swiping goes round forever. Page events
 * reach the bound MagicIndicator as real item positions. play and stop schedule the next runnable
 * on the main-thread handler; touches pause it and detaching cancels it.
 */
package com.talrera.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.List;

/**
 * ViewPager that loops over a LoopAdapter (see PagerDataHelper), plays itself and drives a
 * MagicIndicator with the real item positions.
 */
public class LoopViewPager extends ViewPager {

    /** An adapter whose list holds wrap-around copies (PagerDataHelper does the work). */
    public interface LoopAdapter<T> {
        void fillData(List<T> dst, List<T> src);

        int getShowingCount();

        int getShowingPos(int raw);
    }

    /**
     * Milliseconds between pages when play() is called without an interval.
     */
    private static final long DEFAULT_INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MagicIndicator indicator;
    private long interval = DEFAULT_INTERVAL;
    private boolean playing;

    /**
     * Each run moves one page on and posts itself again. The chain ends when it is removed, when
     * playing is false, or when there is at most one page.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!playing || adapter == null || adapter.getCount() <= 1) return;
            setCurrentItem(getCurrentItem() + 1, true);
            handler.postDelayed(this, interval);
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null && getAdapter() instanceof LoopAdapter) {
                    // Maps raw positions to real ones: with 3 real items the adapter holds 5, raw
                    // 0 maps to 2 and raw 4 to 0, so the indicator never sees a copy.
                    indicator.onPageScrolled(((LoopAdapter<?>) getAdapter()).getShowingPos(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null && getAdapter() instanceof LoopAdapter) {
                    indicator.onPageSelected(((LoopAdapter<?>) getAdapter()).getShowingPos(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) indicator.onPageScrollStateChanged(state);
                // Jumps only once scrolling has stopped; a jump in the middle of a drag would
                // break the swipe.
                if (state != SCROLL_STATE_IDLE) return;
                PagerAdapter adapter = getAdapter();
                if (adapter == null) return;
                int count = adapter.getCount();
                if (count <= 1) return;
                // Wrap around from the copies to the real first and last items.
                if (getCurrentItem() == 0) {
                    setCurrentItem(count - 2, false);
                } else if (getCurrentItem() == count - 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Starts at position 1, the first real item, so a copy lies on either side for swiping.
        if (adapter != null && adapter.getCount() > 1) setCurrentItem(1, false);
    }

    public void bindIndicator(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    public MagicIndicator getIndicator() {
        return indicator;
    }

    /** Moves to the next page every interval ms. */
    public void play(long interval) {
        this.interval = interval;
        play();
    }

    public void play() {
        // Removing the pending step first stops a second play call from starting a second chain,
        // which would move two pages per interval.
        handler.removeCallbacks(next);
        playing = true;
        handler.postDelayed(next, interval);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the pager pauses the play; it goes on after the finger leaves.
        if (playing) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // A lifted finger restarts the full interval rather than letting an earlier post
                // fire at once.
                handler.removeCallbacks(next);
                handler.postDelayed(next, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step so the handler does not run it after the view has left the
        // window.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
