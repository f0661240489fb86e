package com.talrera.view;

import android.content.Context;

/**
 * A fixed number of page dots in two colours.
 */
public class ActionNavigator extends DotsNavigator {

    public ActionNavigator(Context context) {
        super(context);
    }

    public void setColor(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        invalidate();
    }

    public void setItemCount(int count) {
        itemCount = count;
        notifyDataSetChanged();
    }
}
