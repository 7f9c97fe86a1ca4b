/*
 * Holds one help topic: its title and its child pages, each child a title paired with the address
 * of its page.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A help topic with its child pages.
 */
public class HelpBean implements Serializable {
    private String title;
    private List<ChildBean> child;

    public String getTitle() {
        return title;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * Children are Serializable too, so a topic serializes together with its list.
     */
    public static class ChildBean implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
