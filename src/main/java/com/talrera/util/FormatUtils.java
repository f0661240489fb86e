package com.talrera.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Date formats, input checks and copying.
 */
public class FormatUtils {

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** millis as "2024-01-31". */
    public static String transformToDateY_M_D(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** millis as "2024-01-31 08:05". */
    public static String transformToDateYMDHM(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** millis as "2024-01-31 08:05:09". */
    public static String transformToDateYMDHMSS(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** Time left on a doll chip (seconds) as "3天后过期"; under a day "明天过期". */
    public static String countdownDayForPiece(long leftSeconds) {
        long days = leftSeconds / 86400;
        return days <= 0 ? "明天过期" : days + "天后过期";
    }

    /** Copies text and tells the user. */
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show("复制成功");
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean verifyPhoneNumber(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    private static final String LETTERS_DIGITS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** length random letters and digits. */
    public static String getStringRandom(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(LETTERS_DIGITS.charAt(random.nextInt(LETTERS_DIGITS.length())));
        return sb.toString();
    }

    private static final Pattern LETTER_DIGIT_CHINESE = Pattern.compile("^[a-zA-Z0-9\\u4e00-\\u9fa5\\s()（）\\-#,，.。、/]+$");

    /** True when the text holds only letters, digits, Chinese and common address marks. */
    public static boolean isLetterDigitOrChinese(String text) {
        return text != null && LETTER_DIGIT_CHINESE.matcher(text).matches();
    }

    /** Checks a receiver's name; returns the message to show, or null when it is fine. */
    public static String checkReceiveNameCorrect(String name) {
        if (TextUtils.isEmpty(name) || name.trim().isEmpty()) return "请输入收件人姓名";
        if (name.length() > 15) return "收件人姓名不能超过15个字";
        if (!name.matches("^[a-zA-Z\\u4e00-\\u9fa5·\\s]+$")) return "收件人姓名只能包含中文或英文";
        return null;
    }
}
