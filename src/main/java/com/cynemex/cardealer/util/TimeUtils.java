package com.cynemex.cardealer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * "Now" in the forms the messages and the work report use.
 */
public class TimeUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String YMD = "yyyy-MM-dd";

    /**
     * Now as the server's read time, e.g. "2018-05-09 14:30:00".
     */
    public static String FormatTime() {
        return DateUtils.date2String(new Date(), FULL);
    }

    /**
     * Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or -1 when it does not parse.
     */
    public static long TimeTOLong(String time) {
        try {
            return new SimpleDateFormat(FULL, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * Today, e.g. "2018-05-09".
     */
    public static String getYMD() {
        return DateUtils.date2String(new Date(), YMD);
    }

    /**
     * The same day one month before today, e.g. "2018-04-09".
     */
    public static String getBeforeTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return DateUtils.date2String(calendar.getTime(), YMD);
    }

    /**
     * The time of day, e.g. "14:30".
     */
    public static String nowTime() {
        return DateUtils.date2String(new Date(), "HH:mm");
    }
}
