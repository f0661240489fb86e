package com.talrera.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times for display and the rules that depend on dates (how often a popup may show, the new-year
 * period).
 */
public class TransitionTime {

    private final long now;

    /** now: the moment relative times are measured from, in milliseconds. */
    public TransitionTime(long now) {
        this.now = now;
    }

    /** How long ago time (seconds or milliseconds) was: "刚刚", "5分钟前", "3小时前", "2天前". */
    public String twoDateDistanceOfDay(long time) {
        long diff = Math.max(0, now - toMillis(time)) / 1000;
        if (diff < 60) return "刚刚";
        if (diff < 3600) return diff / 60 + "分钟前";
        if (diff < 86400) return diff / 3600 + "小时前";
        return diff / 86400 + "天前";
    }

    /** Seconds are taken as seconds, larger values as milliseconds. */
    private static long toMillis(long time) {
        return time < 100_000_000_000L ? time * 1000 : time;
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Whole days in leftSeconds (0 for less than a day). */
    public static int getDaysEnd(long leftSeconds) {
        return (int) (leftSeconds / 86400);
    }

    /** millis as the day "2024-01-31" (used as a once-a-day key). */
    public static String formartTime(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** millis with milliseconds, for logs. */
    public static String formartMillSecondTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /** An appeal's time (seconds or milliseconds) as "2024-01-31 08:05". */
    public static String formartAppealTime(long time) {
        return format(toMillis(time), "yyyy-MM-dd HH:mm");
    }

    /** time (seconds or milliseconds) in the given pattern. */
    public static String convert(long time, String pattern) {
        return format(toMillis(time), pattern);
    }

    /** A pre-sale shipping date (seconds) as "1月31日", with the hour when withTime. */
    public static String formartPreSaleTime(long time, boolean withTime) {
        return format(toMillis(time), withTime ? "M月d日 HH:mm" : "M月d日");
    }

    /**
     * Whether a popup shown last at lastTime (seconds, "" = never) may show again under its
     * frequency: "once" never again, "always"/"everytime" always, "week" after seven days,
     * otherwise ("everyday") on a new calendar day. scene is the caller's place (0 home, 2 room);
     * the rule is the same for each.
     */
    public static boolean needShowAct(String lastTime, String frequency, int scene) {
        if (TextUtils.isEmpty(lastTime)) return true;
        long last;
        try {
            last = toMillis(Long.parseLong(lastTime.trim()));
        } catch (NumberFormatException e) {
            return true;
        }
        long now = System.currentTimeMillis();
        String f = frequency == null ? "everyday" : frequency;
        switch (f) {
            case "once":
                return false;
            case "always":
            case "everytime":
                return true;
            case "week":
            case "everyweek":
                return now - last >= 7L * 86400_000L;
            default:
                return !formartTime(last).equals(formartTime(now));
        }
    }

    /** Spring festival (first day of the lunar year) of each year the app may run in. */
    private static final int[][] SPRING_FESTIVAL = {
            {2024, 2, 10}, {2025, 1, 29}, {2026, 2, 17}, {2027, 2, 6}, {2028, 1, 26},
            {2029, 2, 13}, {2030, 2, 3}, {2031, 1, 23}, {2032, 2, 11}, {2033, 1, 31}};

    /** True from the spring festival eve through days days after it. */
    public static boolean isNewYear(int days) {
        if (days <= 0) return false;
        Calendar today = Calendar.getInstance();
        for (int[] d : SPRING_FESTIVAL) {
            if (d[0] != today.get(Calendar.YEAR)) continue;
            Calendar start = Calendar.getInstance();
            start.clear();
            start.set(d[0], d[1] - 1, d[2]);
            start.add(Calendar.DAY_OF_MONTH, -1);
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.DAY_OF_MONTH, days + 1);
            return !today.before(start) && today.before(end);
        }
        return false;
    }
}
