/*
 * Wraps a drawable that may arrive later. Until setDrawable is called, drawing, alpha and colour
 * filter do nothing; after that they pass through to the inner drawable.
 */
package com.talrera.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Placeholder drawable for a picture inside HTML text; the picture is set when it has loaded.
 */
public class URLDrawable extends Drawable {

    private Drawable drawable;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Asks the host to redraw, so the loaded picture appears in the space held for it.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports translucent whatever the inner drawable holds, because that drawable may still
        // be absent.
        return PixelFormat.TRANSLUCENT;
    }
}
