/*
 * The reply of getSports: the sports events the user can join.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * Holds only the event list, which stays null until setSportsList runs.
 */
public class SportsBean {
    private List<SportsListBean> sportsList;

    public List<SportsListBean> getSportsList() {
        return sportsList;
    }

    public void setSportsList(List<SportsListBean> sportsList) {
        this.sportsList = sportsList;
    }

    /**
     * img is an image path, so it is joined to UserBean's baseurl before loading. desc and intro
     * are two separate texts, and neither is derived from the other.
     */
    public static class SportsListBean {
        private String img;
        private String title;
        private String desc;
        private String intro;
        /**
         * status is a plain int whose values this class does not limit; sportsId tells events
         * apart.
         */
        private int status;
        private int sportsId;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSportsId() {
            return sportsId;
        }

        public void setSportsId(int sportsId) {
            this.sportsId = sportsId;
        }
    }
}
