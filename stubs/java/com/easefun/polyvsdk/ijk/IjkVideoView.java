// Stand-in for the Polyv VOD SDK's IjkVideoView (older video-view API, laid out from XML). Every
// call the app makes on it is one that it also makes on PolyvVideoView (older API included), so it
// is that stand-in renderer, plus the two listener types of the older API.
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.util.AttributeSet;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class IjkVideoView extends PolyvVideoView {

    public interface OnPlayPauseListener {
        void onPlay();

        void onPause();

        void onCompletion();
    }

    public interface OnVideoStatusListener {
        void onStatus(int status);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
