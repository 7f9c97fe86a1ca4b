/*
 * Holds a login or register answer whose info object is the user. The user has a numeric uid, sex
 * and sloginid, and a string token, nickname, picture, mobile, username and email.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;

/**
 * A login or register answer, parsed whole: {"status","msg","info":{the user}}.
 */
public class UserBean implements Serializable {
    /**
     * info stays null unless it is filled, so check it before reading any user field.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private int uid;
        /**
         * The token is stored beside the profile fields, and nothing here checks or expires it.
         */
        private String token;
        private String nickname;
        private String picture;
        private String mobile;
        private String username;
        private String email;
        private int sex;
        private int sloginid;

        public int getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPicture() {
            return picture;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public int getSex() {
            return sex;
        }

        public int getSloginid() {
            return sloginid;
        }
    }
}
