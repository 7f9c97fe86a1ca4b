package com.garnonex.facetoface.ui.Tools;

/**
 * One row of the country list: the Chinese name, the dialling code (e.g. "+86"), the pinyin
 * initials of the name, and the index letter it is sorted under ("#" when it starts with no
 * letter).
 */
public class CountrySortModel {
    public String countryName;
    public String countryNumber;
    public String countrySortKey;
    public String sortLetters;

    public CountrySortModel(String countryName, String countryNumber, String countrySortKey) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = countrySortKey;
    }
}
