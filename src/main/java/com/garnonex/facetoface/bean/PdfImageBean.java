package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The page images of a handout.
 */
public class PdfImageBean implements Serializable {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }
}
