package com.garnonex.facetoface.ui.Tools;

/**
 * The dialling code chosen in CountryActivity, with its plus sign (e.g. "+86"), read by the
 * login, register and find-password screens.
 */
public final class Constants {
    public static String COUNTRYNUMBER = "+86";
}
