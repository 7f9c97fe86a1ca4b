// Stand-in for the Polyv VOD SDK's IPolyvOnCompletionListener2: the callback the app implements.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
