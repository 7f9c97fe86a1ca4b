package com.garnonex.facetoface.ui.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Index letters and search for the country list.
 */
public class GetCountryNameSort {

    /**
     * The upper-case first letter of the key, "#" when it starts with no letter A to Z, or null
     * for a blank key.
     */
    public String getSortLetterBySortKey(String sortKey) {
        if (sortKey.trim().length() == 0) {
            return null;
        }
        String letter = sortKey.trim().substring(0, 1).toUpperCase(Locale.ENGLISH);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * The countries, in list order, whose name contains the text, whose dialling code contains it
     * (with or without the plus sign), or whose pinyin initials start with it (any case).
     */
    public List<CountrySortModel> search(String str, List<CountrySortModel> list) {
        String key = str.trim().toUpperCase(Locale.ENGLISH);
        ArrayList<CountrySortModel> result = new ArrayList<>();
        for (CountrySortModel model : list) {
            if (model.countryName.contains(str.trim()) || model.countryNumber.contains(key)
                    || model.countrySortKey.toUpperCase(Locale.ENGLISH).startsWith(key)) {
                result.add(model);
            }
        }
        return result;
    }
}
