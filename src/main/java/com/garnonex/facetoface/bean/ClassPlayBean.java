package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The chapters of a class, parsed from the whole answer.
 */
public class ClassPlayBean implements Serializable {
    private ArrayList<ClassInfo> info;

    public ArrayList<ClassInfo> getInfo() {
        return info;
    }
}
