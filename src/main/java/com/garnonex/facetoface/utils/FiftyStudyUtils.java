package com.garnonex.facetoface.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the kana (fifty sounds) screens.
 */
public final class FiftyStudyUtils {

    /**
     * Splits data into consecutive groups of size rows (the last group may be shorter).
     */
    public static List<List<List<String>>> splitdataS(List<List<String>> data, int size) {
        List<List<List<String>>> groups = new ArrayList<>();
        for (int i = 0; i < data.size(); i += size) {
            groups.add(new ArrayList<>(data.subList(i, Math.min(i + size, data.size()))));
        }
        return groups;
    }
}
