package com.garnonex.facetoface.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 and the timestamp that goes with signed requests.
 */
public final class MD5Utils {

    /**
     * The MD5 of text's UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String getMd5Value(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The current time in seconds.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }
}
