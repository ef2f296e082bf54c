package com.cynemex.cardealer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts in the patterns the server sends and the screens show.
 */
public class DateUtils {

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss", a trailing ".S" is ignored) in another pattern.
     */
    public static String changeDate(String value, String toPattern) {
        return changeDate(value, "yyyy-MM-dd HH:mm:ss", toPattern);
    }

    /**
     * E.g. ("2018-05-09 14:30:00", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm") gives
     * "2018/05/09 14:30". A value that does not parse is shown as it is ("无" when empty).
     */
    public static String changeDate(String value, String fromPattern, String toPattern) {
        if (!CommonUtils.isEmpty(value)) {
            try {
                return date2String(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(value), toPattern);
            } catch (ParseException e) {
                // shown as it is
            }
        }
        return CommonUtils.showText(value);
    }

    /**
     * The date n days after date (n may be negative).
     */
    public static Date nextDay(Date date, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return calendar.getTime();
    }

    /**
     * This month, 1 to 12.
     */
    public static int getCurrMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
