/*
 * Tab title for a MagicIndicator navigator. It stacks an optional inflated layout, a picture
 * stretched over the whole tab, and a centred title. onSelected shows the picture and makes the
 * title dark and bold; onDeselected hides the picture and makes the title grey and plain.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title on a picture: the picture shows behind the selected tab only.
 */
public class ImageTitleView extends FrameLayout implements IPagerTitleView {

    private final int index;
    private final ImageView imageView;
    private final TextView textView;

    /** layout: laid under the picture and the title. */
    public ImageTitleView(Context context, int layout, int index) {
        super(context);
        this.index = index;
        // A layout of 0 means none. The layout is added first, so it draws beneath the picture and
        // the title.
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY with match_parent stretches the picture to the tab's full size, ignoring its
        // proportions.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts in the unselected look, so the picture stays hidden until the navigator selects
        // this tab.
        onDeselected(index, 0);
    }

    public int getIndex() {
        return index;
    }

    public void setImageRes(int res) {
        imageView.setImageResource(res);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        imageView.setVisibility(VISIBLE);
        textView.setTextColor(0xff333333);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // INVISIBLE, unlike GONE, keeps the picture measured and laid out while it is hidden.
        imageView.setVisibility(INVISIBLE);
        textView.setTextColor(0xff999999);
        textView.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
