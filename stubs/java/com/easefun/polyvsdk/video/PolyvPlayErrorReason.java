// Stand-in for the Polyv VOD SDK's PolyvPlayErrorReason: the code that the stand-in PolyvVideoView
// passes to onVideoPlayError, and the annotation the app puts on that parameter.
package com.easefun.polyvsdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {
    /** setVid asked for a local file and none of that vid is in the download dir. */
    public static final int NOT_LOCAL_VIDEO = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
