/*
 * checkIDCard normalizes the text, picks the 15- or 18-character form by regex and passes the
 * province code and birth date to checkBase; only the 18-character form gets the weighted check
 * digit.
 */
package com.cynemex.cardealer.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a Chinese resident ID number: 18 characters (17 digits, then the check digit 0-9 or X)
 * or the old 15 digits; the province code and the birth date must be real.
 */
public class IdentityCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final String[] PROVINCES = {"11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34",
            "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"};

    public static boolean checkIDCard(String id) {
        if (id == null) {
            return false;
        }
        // Trimming and upper-casing first lets a lowercase x check digit and surrounding spaces
        // pass.
        id = id.trim().toUpperCase(Locale.ROOT);
        if (id.matches("\\d{15}")) {
            // The 15-digit form stores the birth date as yyMMdd at indexes 6 to 11, so "19" is
            // prefixed to make yyyyMMdd.
            return checkBase(id.substring(0, 2), "19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]") || !checkBase(id.substring(0, 2), id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 100 gives 100 % 11 = 1, so the last character must be
        // '0'.
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    private static boolean checkBase(String province, String birthday) {
        if (!Arrays.asList(PROVINCES).contains(province)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates such as 19990231 instead of rolling them over into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // The lower bound is exclusive, so 19000101 itself fails, and so does any date later
            // than now.
            return date.after(format.parse("19000101")) && date.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
