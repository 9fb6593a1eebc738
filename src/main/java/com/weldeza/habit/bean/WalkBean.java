/*
 * The reply of getWalk: the walk page's reward texts and switches, the banners and the seconds until
 * the next red packet.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * Strings and bannerList stay null, and ints stay 0, until set. The walk page must treat a null
 * bannerList as no banners.
 */
public class WalkBean {
    private String stepAwardDes;
    /**
     * isLottery, isRandom and isExchange are int switches. lotteryCoin is a separate count that
     * this class does not tie to isLottery.
     */
    private int isLottery;
    private int lotteryCoin;
    private int isRandom;
    private int isExchange;
    private List<BannerListBean> bannerList;
    /**
     * A count of seconds, for example 90, which a countdown shows as 1:30. Nothing here stops it
     * from being 0 or negative.
     */
    private int lastRedPacketTime;

    public String getStepAwardDes() {
        return stepAwardDes;
    }

    public void setStepAwardDes(String stepAwardDes) {
        this.stepAwardDes = stepAwardDes;
    }

    public int getIsLottery() {
        return isLottery;
    }

    public void setIsLottery(int isLottery) {
        this.isLottery = isLottery;
    }

    public int getLotteryCoin() {
        return lotteryCoin;
    }

    public void setLotteryCoin(int lotteryCoin) {
        this.lotteryCoin = lotteryCoin;
    }

    public int getIsRandom() {
        return isRandom;
    }

    public void setIsRandom(int isRandom) {
        this.isRandom = isRandom;
    }

    public int getIsExchange() {
        return isExchange;
    }

    public void setIsExchange(int isExchange) {
        this.isExchange = isExchange;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public int getLastRedPacketTime() {
        return lastRedPacketTime;
    }

    public void setLastRedPacketTime(int lastRedPacketTime) {
        this.lastRedPacketTime = lastRedPacketTime;
    }

    /**
     * img is an image path joined to UserBean's baseurl, link and title travel with it, and type
     * is an int this class leaves uninterpreted.
     */
    public static class BannerListBean {
        private String img;
        private int type;
        private String link;
        private String title;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
