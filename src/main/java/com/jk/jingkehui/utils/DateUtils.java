/*
 * Splits the time left until an end time into days, hours and minutes. getRemaining adds a stored
 * server offset to the local clock, and parseTime accepts timestamps or date strings. Each getter
 * computes the remaining time on its own.
 */
package com.jk.jingkehui.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具：本机时间，以及距某一时刻（按服务器时间校正）还剩的天、时、分
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getStandarDay(String endDate) {
        // Gives whole days, not padded.
        return String.valueOf(getRemaining(endDate) / DAY);
    }

    public static String getStandarHour(String endDate) {
        // Gives the hours left after whole days, zero-padded. With 1 day, 3 hours and 5 minutes
        // left, the getters return "1", "03" and "05".
        return String.format(Locale.CHINA, "%02d", getRemaining(endDate) % DAY / HOUR);
    }

    public static String getStandarMinute(String endDate) {
        return String.format(Locale.CHINA, "%02d", getRemaining(endDate) % HOUR / MINUTE);
    }

    //剩余毫秒数，已过期为0
    private static long getRemaining(String endDate) {
        // The offset is read as a String and defaults to "0"; an empty value counts as 0.
        String difference = (String) SharedPreferencesUtils.getParam("time_difference", "0");
        long serverNow = getCurrentTimeMillis() + (TextUtils.isEmpty(difference) ? 0 : Long.parseLong(difference));
        // Clamped at 0, so a past end time, or one that parses to 0, gives "0", "00", "00".
        return Math.max(0, parseTime(endDate) - serverNow);
    }

    //时间戳（秒或毫秒），或"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd"格式
    private static long parseTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        date = date.trim();
        if (TextUtils.isDigitsOnly(date)) {
            long time = Long.parseLong(date);
            // Ten digits or fewer are read as seconds, more as milliseconds; for example, "60"
            // becomes 60000 ms.
            return date.length() <= 10 ? time * 1000 : time;
        }
        // Longer text is read as date plus time, and a bare date is read as local midnight in the
        // device's default time zone. Text that does not parse gives 0.
        String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
