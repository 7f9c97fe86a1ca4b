// Stand-in for the MMKV key-value store (the served library needs a native library that does not load here).
// Only initialize(Context) is called: it creates and returns the root folder, as the real one does.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
