/*
 * Holds one option menu of a course set: its title and its levels, each pairing a level_title with
 * a level_value, both strings.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The level options of a course set.
 */
public class OptionsMenuBean implements Serializable {
    private String title;
    private List<LevelDTO> level;

    public String getTitle() {
        return title;
    }

    public List<LevelDTO> getLevel() {
        return level;
    }

    public static class LevelDTO implements Serializable {
        private String level_title;
        /**
         * Both level fields are strings, and nothing here ties a value to its title beyond sharing
         * one entry.
         */
        private String level_value;

        public String getLevel_title() {
            return level_title;
        }

        public String getLevel_value() {
            return level_value;
        }
    }
}
