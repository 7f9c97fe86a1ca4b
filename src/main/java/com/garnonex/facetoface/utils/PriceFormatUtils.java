package com.garnonex.facetoface.utils;

import java.util.Locale;

/**
 * Prices with two decimals, e.g. "199.00"; an absent price (null or empty) is "0.00".
 */
public final class PriceFormatUtils {

    public static String forMatPrice(String price) {
        return forMatPrice(price == null || price.isEmpty() ? 0 : Double.parseDouble(price));
    }

    public static String forMatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }
}
