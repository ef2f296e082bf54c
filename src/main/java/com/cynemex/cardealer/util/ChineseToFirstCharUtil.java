package com.cynemex.cardealer.util;

import java.text.Collator;
import java.util.Locale;

/**
 * First pinyin letters (A-Z) of Chinese text, for the city index. Chinese collation sorts by
 * pinyin, so a character's letter is the one whose first character it does not sort before.
 * Two candidate first characters per letter: the first of GB2312 and the first in Unicode
 * pinyin order; the one the running collator puts first is used. Polyphones get their first
 * reading, letters are upper-cased, other characters are kept.
 */
public class ChineseToFirstCharUtil {

    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String GB2312_FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String PINYIN_FIRSTS = "吖八嚓哒妸发旮哈丌咔垃妈拏噢妑七呥仨他屲夕丫帀";
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);
    private static final String[] FIRSTS = new String[LETTERS.length()];

    static {
        for (int i = 0; i < FIRSTS.length; i++) {
            String gb = GB2312_FIRSTS.substring(i, i + 1);
            String pinyin = PINYIN_FIRSTS.substring(i, i + 1);
            FIRSTS[i] = COLLATOR.compare(gb, pinyin) <= 0 ? gb : pinyin;
        }
    }

    public static String getSpells(String text) {
        StringBuilder spells = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            spells.append(firstChar(text.charAt(i)));
        }
        return spells.toString();
    }

    private static char firstChar(char c) {
        if (c < 0x4E00 || c > 0x9FA5) {
            return Character.toUpperCase(c);
        }
        for (int i = FIRSTS.length - 1; i >= 0; i--) {
            if (COLLATOR.compare(String.valueOf(c), FIRSTS[i]) >= 0) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
