package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The message list, parsed from the whole answer.
 */
public class MessageBean implements Serializable {
    private ArrayList<Messageinfo> info;

    public ArrayList<Messageinfo> getInfo() {
        return info;
    }
}
