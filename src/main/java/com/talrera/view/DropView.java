package com.talrera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Red-packet rain: the given pictures fall from the top at random places, speed pixels (dp) a
 * second, until paused.
 */
public class DropView extends View {

    private static final long SPAWN_INTERVAL = 400;

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<Drop> drops = new ArrayList<>();
    private final Random random = new Random();
    private int speed = 400;
    private boolean raining;
    private boolean paused;
    private long lastFrame;
    private long sinceSpawn;

    private static final class Drop {
        Bitmap bitmap;
        float x;
        float y;
    }

    public DropView(Context context) {
        super(context);
    }

    public DropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Falling speed in dp per second. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void addPacketBitmap(Bitmap bitmap) {
        if (bitmap != null) bitmaps.add(bitmap);
    }

    public void startRain() {
        raining = true;
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pauseAnimation() {
        paused = true;
    }

    public void resumeAnimation() {
        if (!raining || !paused) return;
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!raining || bitmaps.isEmpty()) return;
        long now = SystemClock.uptimeMillis();
        long dt = paused ? 0 : now - lastFrame;
        lastFrame = now;
        float dy = speed * getResources().getDisplayMetrics().density * dt / 1000f;
        sinceSpawn += dt;
        if (sinceSpawn >= SPAWN_INTERVAL && getWidth() > 0) {
            sinceSpawn = 0;
            Drop drop = new Drop();
            drop.bitmap = bitmaps.get(random.nextInt(bitmaps.size()));
            drop.x = random.nextInt(Math.max(1, getWidth() - drop.bitmap.getWidth()));
            drop.y = -drop.bitmap.getHeight();
            drops.add(drop);
        }
        Iterator<Drop> it = drops.iterator();
        while (it.hasNext()) {
            Drop d = it.next();
            d.y += dy;
            if (d.y > getHeight()) {
                it.remove();
                continue;
            }
            canvas.drawBitmap(d.bitmap, d.x, d.y, null);
        }
        if (!paused) postInvalidateOnAnimation();
    }
}
