/*
 * Static helpers that turn minute counts into Chinese day/hour/minute text, turn second counts
 * into clock-style strings, and turn epoch milliseconds into formatted dates. The duration helpers
 * split values with integer division and append only the non-zero units. Each date helper builds a
 * new formatter per call, except parse(), which uses one shared static formatter.
 */
package com.talrera.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Used only by parse(); it is built once in the static block with the default locale.
     */
    private static SimpleDateFormat sdf;

    static {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }


    /**
     * @param trquTime,单位为分钟
     * @return 时长的字符串
     */
    public static String getEndLiveTime(long trquTime) {
        String str = "";
        // Days come first, then the leftover hours and minutes, and zero units are left out: 1500
        // gives 1500/1440 = 1 day with 60 minutes left, which is 1 hour with 0 minutes dropped, so
        // the result is "1天1小时".
        if (trquTime / (60 * 24) > 0) {
            str += trquTime / (60 * 24) + "天";
            //小时+分钟
            long time = trquTime - trquTime / (60 * 24) * 24 * 60;
            if (time / 60 > 0) {
                str += time / 60 + "小时";
                long finalT = time - (time / 60) * 60;
                if (finalT > 0) {
                    str += finalT + "分钟";
                }
            } else {
                if (time > 0) {
                    str += time + "分钟";
                }
            }
        } else {
            //是否还有小时
            if (trquTime / 60 > 0) {
                //自己重新算时间
                str += trquTime / 60 + "小时";
                long i = trquTime - 60 * (trquTime / 60);
                if (i > 0) {
                    str += i + "分钟";
                }
            } else {
                // Zero gives the under-one-minute text, while negative input falls to the else
                // branch and prints as a negative minute count.
                if (trquTime == 0) {
                    str += "" + "未满1分钟";
                } else {
                    str += trquTime + "分钟";
                }
            }
        }
        return str;
    }

    public static String getFormatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }

    public static String getFormatTime2(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    public static String getFormatTime3(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }


    /**
     * @param trquTime,单位为分钟
     * @return 时长的字符串
     */
    public static String getLiveTime(long trquTime) {
        String str = "";
        if (trquTime / (60 * 24) > 0) {
            str += trquTime / (60 * 24) + "天";
            //小时+分钟
            long time = trquTime - trquTime / (60 * 24) * 24 * 60;
            if (time / 60 > 0) {
                str += time / 60 + "小时";
                long finalT = time - (time / 60) * 60;
                if (finalT > 0) {
                    str += finalT + "分钟";
                }
            } else {
                if (time > 0) {
                    str += time + "分钟";
                }
            }
        } else {
            //是否还有小时
            if (trquTime / 60 > 0) {
                //自己重新算时间
                str += trquTime / 60 + "小时";
                long i = trquTime - 60 * (trquTime / 60);
                if (i > 0) {
                    str += i + "分钟";
                }
            } else {
                // Unlike getEndLiveTime, both zero and negative input print as one minute.
                if (trquTime <= 0) {
                    str += "" + "1分钟";
                } else {
                    str += trquTime + "分钟";
                }
            }
        }
        return str;
    }

    /**
     * @param time,单位为秒
     * @return 播放时长的字符串
     */
    public static String getPlayTime(long time) {
        // Exactly 3600 seconds stays in the minutes form as 60:00; 3661 gives 1:01:01 and 125
        // gives 02:05.
        if (time > 3600) {
            return String.format("%1$d:%2$02d:%3$02d", time / 3600, time % 3600 / 60, time % 60);
        } else {
            return String.format("%1$02d:%2$02d", time / 60, time % 60);
        }
    }

    /**
     * 秒转换为时分秒字符串
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Times under one hour print as minutes and seconds, longer ones add hours: 3725 gives
        // minute 62, which becomes hour 1, minute 2 and second 5, so 01:02:05.
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // The result is capped at 99:59:59 once hours exceed 99, which is from 360000
                // seconds up.
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Pads 0 to 9 with a leading zero; negatives and values of 10 or more print unchanged.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Uses the shared formatter, so the result has the date plus a time to the second.
     */
    public static String parse(long time) {
        return sdf.format(new Date(time));
    }
}
