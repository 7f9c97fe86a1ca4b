/*
 * Holds one set's details, namely id, title, introduction, video, share link and picture, together
 * with a list of SelectedcousBean entries. Each SelectedcousBean carries its own title, price,
 * picture, video and three count strings. Data moves only through setters and getters. toString
 * descends into the nested list, so printing the parent also prints every entry.
 */
package com.garnonex.facetoface.bean;

import java.io.Serializable;
import java.util.List;

public class InterestInfoBean implements Serializable {

    /**
     * setid is an int here, while SelectedcousBean and InterestBean keep setid as a String.
     * Matching ids across these types needs a conversion, and an unset value here reads 0.
     */
    private int setid;
    private String title;
    private String introduction;
    private String video;
    private String share_url;
    private String picture;
    /**
     * The list reference is kept and returned as-is. Callers that modify the returned list change
     * this bean, and it is null until setSelectedcous is called.
     */
    private List<SelectedcousBean> selectedcous;

    public int getSetid() {
        return setid;
    }

    public void setSetid(int setid) {
        this.setid = setid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<SelectedcousBean> getSelectedcous() {
        return selectedcous;
    }

    public void setSelectedcous(List<SelectedcousBean> selectedcous) {
        this.selectedcous = selectedcous;
    }

    @Override
    public String toString() {
        // selectedcous is appended through List.toString, which uses SelectedcousBean.toString for
        // each entry. A null list prints as "null".
        return "InterestInfoBean{" +
                "setid=" + setid +
                ", title='" + title + '\'' +
                ", introduction='" + introduction + '\'' +
                ", video='" + video + '\'' +
                ", share_url='" + share_url + '\'' +
                ", picture='" + picture + '\'' +
                ", selectedcous=" + selectedcous +
                '}';
    }

    /**
     * SelectedcousBean is a static nested class, so it can be created without an InterestInfoBean
     * instance. It is Serializable on its own, which serializing the parent's list requires.
     */
    public static class SelectedcousBean implements Serializable {

        private String setid;
        private String set_title;
        private String actual_price;
        private String picture;
        private String video;
        /**
         * corenum, applynum and extendnum are counts kept as Strings. Arithmetic or sorting on
         * them needs parsing, and an unset value is null.
         */
        private String corenum;
        private String applynum;
        private String extendnum;
        private String price_title;

        public String getPrice_title() {
            return price_title;
        }

        public void setPrice_title(String price_title) {
            this.price_title = price_title;
        }

        public String getSetid() {
            return setid;
        }

        public void setSetid(String setid) {
            this.setid = setid;
        }

        public String getSet_title() {
            return set_title;
        }

        public void setSet_title(String set_title) {
            this.set_title = set_title;
        }

        public String getActual_price() {
            return actual_price;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getCorenum() {
            return corenum;
        }

        public void setCorenum(String corenum) {
            this.corenum = corenum;
        }

        public String getApplynum() {
            return applynum;
        }

        public void setApplynum(String applynum) {
            this.applynum = applynum;
        }

        public String getExtendnum() {
            return extendnum;
        }

        public void setExtendnum(String extendnum) {
            this.extendnum = extendnum;
        }

        @Override
        public String toString() {
            // The output covers every field except price_title. A value set through setPrice_title
            // does not appear when the entry is printed.
            return "SelectedcousBean{" +
                    "setid=" + setid +
                    ", set_title='" + set_title + '\'' +
                    ", actual_price='" + actual_price + '\'' +
                    ", picture='" + picture + '\'' +
                    ", video='" + video + '\'' +
                    ", corenum='" + corenum + '\'' +
                    ", applynum='" + applynum + '\'' +
                    ", extendnum='" + extendnum + '\'' +
                    '}';
        }
    }

}
