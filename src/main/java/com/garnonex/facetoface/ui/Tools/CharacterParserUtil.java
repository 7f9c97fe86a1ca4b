package com.garnonex.facetoface.ui.Tools;

import java.text.Collator;
import java.util.Locale;

/**
 * Turns a Chinese name into the initials of its pinyin, e.g. "中国" into "ZG". There is no pinyin
 * table: a Chinese character is placed among the first characters of the initials A to Z (no I, U,
 * V) by a Chinese collator, which orders characters by pinyin. Two rows of first characters are
 * used, one for ICU's collation (Android) and one for the GB2312-based collation of the JDK (the
 * tests); the JDK's collation sorts the rarer GB2312 level-2 characters (e.g. 瑙, 斐) after all
 * others, so these come out as Z there. Other characters are kept as they are.
 */
public class CharacterParserUtil {
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final String FIRST_ICU = "阿八嚓哒妸发旮哈讥咔垃痳拏噢妑七呥仨他屲夕丫帀";
    private static final String FIRST_GB2312 = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            String c = chs.substring(i, i + 1);
            int letter = -1;
            if (c.charAt(0) >= '\u4e00' && c.charAt(0) <= '\u9fa5') {
                while (letter + 1 < LETTERS.length()
                        && (collator.compare(c, FIRST_ICU.substring(letter + 1, letter + 2)) >= 0
                        || collator.compare(c, FIRST_GB2312.substring(letter + 1, letter + 2)) >= 0)) {
                    letter++;
                }
            }
            sb.append(letter < 0 ? c : LETTERS.substring(letter, letter + 1));
        }
        return sb.toString();
    }
}
