// Stand-in for the Polyv VOD SDK's PolyvSDKUtil: an exception's class, message and stack trace as text. The app
// asks for all of it (maxLines -1).
package com.easefun.polyvsdk;

import java.io.PrintWriter;
import java.io.StringWriter;

public class PolyvSDKUtil {

    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
