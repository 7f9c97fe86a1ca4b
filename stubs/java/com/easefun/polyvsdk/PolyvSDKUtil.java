// Stand-in for the Polyv VOD SDK's PolyvSDKUtil: an exception's class, message and stack trace
// as text, its first maxLines lines (all of it when maxLines is negative).
package com.easefun.polyvsdk;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public class PolyvSDKUtil {

    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        if (maxLines < 0) {
            return text.toString();
        }
        String[] lines = text.toString().split("\n");
        return TextUtils.join("\n", Arrays.copyOf(lines, Math.min(maxLines, lines.length)));
    }
}
