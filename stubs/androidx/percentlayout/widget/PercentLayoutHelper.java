// Stand-in for androidx.percentlayout (not served by any Maven registry at any version).
// Reads app:layout_widthPercent / app:layout_heightPercent (fractions of the parent's size) for a
// child and applies them to its width and height while the parent measures.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

class PercentLayoutHelper {

    /** Percent sizes of one child; a value below 0 means "not set". */
    static class PercentInfo {
        float widthPercent = -1f;
        float heightPercent = -1f;
        int savedWidth;
        int savedHeight;
    }

    interface PercentParams {
        PercentInfo getPercentInfo();
    }

    /**
     * Only the width and height percents are read; androidx also reads percent margins and
     * layout_aspectRatio, which this stub ignores.
     */
    static PercentInfo read(Context context, AttributeSet attrs) {
        PercentInfo info = new PercentInfo();
        info.widthPercent = fraction(context, attrs, "layout_widthPercent");
        info.heightPercent = fraction(context, attrs, "layout_heightPercent");
        return info;
    }

    private static float fraction(Context context, AttributeSet attrs, String name) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrId == 0 || attrs == null) {
            return -1f;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        try {
            return a.getFraction(0, 1, 1, -1f);
        } finally {
            a.recycle();
        }
    }

    /**
     * Margins and aspect ratio are never applied or restored here, unlike androidx.
     */
    static void adjustChildren(ViewGroup parent, int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - parent.getPaddingLeft() - parent.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - parent.getPaddingTop() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = parent.getChildAt(i).getLayoutParams();
            if (!(lp instanceof PercentParams)) {
                continue;
            }
            PercentInfo info = ((PercentParams) lp).getPercentInfo();
            info.savedWidth = lp.width;
            info.savedHeight = lp.height;
            if (info.widthPercent >= 0) {
                lp.width = Math.round(width * info.widthPercent);
            }
            if (info.heightPercent >= 0) {
                lp.height = Math.round(height * info.heightPercent);
            }
        }
    }

    static void restoreChildren(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = parent.getChildAt(i).getLayoutParams();
            if (!(lp instanceof PercentParams)) {
                continue;
            }
            PercentInfo info = ((PercentParams) lp).getPercentInfo();
            if (info.widthPercent >= 0) {
                lp.width = info.savedWidth;
            }
            if (info.heightPercent >= 0) {
                lp.height = info.savedHeight;
            }
        }
    }
}
