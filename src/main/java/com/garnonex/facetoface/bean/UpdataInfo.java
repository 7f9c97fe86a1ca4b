package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * The newest version of the app.
 */
public class UpdataInfo implements Serializable {
    private String version;

    public String getVersion() {
        return version;
    }
}
