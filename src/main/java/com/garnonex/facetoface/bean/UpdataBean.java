package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * The version answer, parsed whole.
 */
public class UpdataBean implements Serializable {
    private UpdataInfo info;

    public UpdataInfo getInfo() {
        return info;
    }
}
