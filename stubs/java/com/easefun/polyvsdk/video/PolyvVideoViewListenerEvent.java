// Stand-in for the Polyv VOD SDK's PolyvVideoViewListenerEvent: the listener setters of the video
// view (the app casts its PolyvVideoView to this type for some of them); the stand-in
// PolyvVideoView calls the listeners. It shows no advertisements and reports no status codes, so
// those two listeners are only accepted.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

public class PolyvVideoViewListenerEvent extends FrameLayout {
    IPolyvOnPreparedListener2 preparedListener;
    IPolyvOnCompletionListener2 completionListener;
    IPolyvOnErrorListener2 errorListener;
    IPolyvOnVideoPlayErrorListener2 videoPlayErrorListener;
    IPolyvOnGestureClickListener gestureClickListener;
    IPolyvOnGestureLeftUpListener gestureLeftUpListener;
    IPolyvOnGestureLeftDownListener gestureLeftDownListener;
    IPolyvOnGestureRightUpListener gestureRightUpListener;
    IPolyvOnGestureRightDownListener gestureRightDownListener;
    IPolyvOnGestureSwipeLeftListener gestureSwipeLeftListener;
    IPolyvOnGestureSwipeRightListener gestureSwipeRightListener;

    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IPolyvOnErrorListener2 listener) {
        errorListener = listener;
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
        videoPlayErrorListener = listener;
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener) {
    }

    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 listener) {
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        gestureClickListener = listener;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener) {
        gestureLeftUpListener = listener;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener listener) {
        gestureLeftDownListener = listener;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener listener) {
        gestureRightUpListener = listener;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener listener) {
        gestureRightDownListener = listener;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener) {
        gestureSwipeLeftListener = listener;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener) {
        gestureSwipeRightListener = listener;
    }
}
