// Stand-in for androidx.percentlayout (not served by any Maven registry at any version).
// A RelativeLayout whose children may size themselves as a fraction of it with
// app:layout_widthPercent / app:layout_heightPercent.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Runs the RelativeLayout measure once per onMeasure; the AndroidX class measures again when a
 * child with a percent size comes out too small for its content, and this stub does not.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PercentLayoutHelper.adjustChildren(this, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        PercentLayoutHelper.restoreChildren(this);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams implements PercentLayoutHelper.PercentParams {

        private final PercentLayoutHelper.PercentInfo mPercentInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            mPercentInfo = PercentLayoutHelper.read(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            mPercentInfo = new PercentLayoutHelper.PercentInfo();
        }

        @Override
        public PercentLayoutHelper.PercentInfo getPercentInfo() {
            return mPercentInfo;
        }
    }
}
