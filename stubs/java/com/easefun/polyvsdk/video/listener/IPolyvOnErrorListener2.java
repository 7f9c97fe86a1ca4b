// Stand-in for the Polyv VOD SDK's IPolyvOnErrorListener2: the callback the app implements.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnErrorListener2 {
    boolean onError();
}
