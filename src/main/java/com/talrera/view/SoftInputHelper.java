package com.talrera.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes on an activity, and how tall it is.
 */
public class SoftInputHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardListener {
        void onKeyboard(boolean open, int keyboardHeight);
    }

    private final View root;
    private final Rect rect = new Rect();
    private OnKeyboardListener keyboardListener;
    private boolean open;
    private int lastHeight;

    public SoftInputHelper(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(OnKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /** Stops listening. */
    public void clear() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        keyboardListener = null;
    }

    @Override
    public void onGlobalLayout() {
        root.getWindowVisibleDisplayFrame(rect);
        int screen = root.getRootView().getHeight();
        int height = screen - rect.bottom;
        // More than a sixth of the screen hidden at the bottom means a keyboard.
        boolean nowOpen = height > screen / 6;
        if (nowOpen != open || (nowOpen && height != lastHeight)) {
            open = nowOpen;
            lastHeight = height;
            if (keyboardListener != null) keyboardListener.onKeyboard(nowOpen, nowOpen ? height : 0);
        }
    }
}
