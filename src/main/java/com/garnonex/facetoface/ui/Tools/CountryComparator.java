package com.garnonex.facetoface.ui.Tools;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders countries by index letter, "#" last, and within a letter by name in Chinese (pinyin)
 * collation.
 */
public class CountryComparator implements Comparator<CountrySortModel> {
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
        if (!o1.sortLetters.equals(o2.sortLetters)) {
            if (o1.sortLetters.equals("#")) {
                return 1;
            }
            if (o2.sortLetters.equals("#")) {
                return -1;
            }
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
        return collator.compare(o1.countryName, o2.countryName);
    }
}
