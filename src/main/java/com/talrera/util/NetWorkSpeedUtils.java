package com.talrera.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

import com.talrera.service.LogService;

/**
 * Measures the app's download speed between two calls and writes it to the game log (slow video
 * during a round is a common complaint).
 */
public class NetWorkSpeedUtils {

    private final Context context;
    private long lastBytes;
    private long lastTime;

    private NetWorkSpeedUtils(Context context) {
        this.context = context;
        lastBytes = rxBytes();
        lastTime = SystemClock.elapsedRealtime();
    }

    public static NetWorkSpeedUtils newInstance(Context context) {
        return new NetWorkSpeedUtils(context);
    }

    private static long rxBytes() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    /** The speed since the previous call, in KB/s. */
    public long showNetSpeed() {
        long bytes = rxBytes();
        long time = SystemClock.elapsedRealtime();
        long ms = Math.max(1, time - lastTime);
        long speed = Math.max(0, bytes - lastBytes) * 1000 / ms / 1024;
        lastBytes = bytes;
        lastTime = time;
        LogService.writeLog(context, "网速:" + speed + "KB/s");
        return speed;
    }
}
