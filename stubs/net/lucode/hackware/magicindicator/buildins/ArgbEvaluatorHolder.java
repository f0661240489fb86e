// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no Maven registry serves.
// Blends two ARGB colours channel by channel.
package net.lucode.hackware.magicindicator.buildins;

/**
 * Interpolates each ARGB channel linearly, truncating; fraction 0.5 from 0xFF000000 to 0xFFFFFFFF
 * gives 0xFF7F7F7F.
 */
public final class ArgbEvaluatorHolder {

    public static int eval(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;
        return ((startA + (int) (fraction * (endA - startA))) << 24)
                | ((startR + (int) (fraction * (endR - startR))) << 16)
                | ((startG + (int) (fraction * (endG - startG))) << 8)
                | (startB + (int) (fraction * (endB - startB)));
    }
}
