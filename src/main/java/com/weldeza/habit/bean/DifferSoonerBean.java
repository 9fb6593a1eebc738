/*
 * The share card of a check-in, built from DifferClockBean and passed to DifferShareActivity as Gson
 * JSON; also the reply of getDifferSooner.
 */
package com.weldeza.habit.bean;

/**
 * Holds the ten share-card fields. Each one also exists in DifferClockBean with the same name and
 * type, which is what makes a field-by-field copy possible.
 */
public class DifferSoonerBean {
    /**
     * By default Gson maps fields by their names, so renaming one changes the JSON key that both
     * ends of the hand-off to DifferShareActivity use.
     */
    private String img;
    private String day;
    private String desc;
    private String getUpTime;
    private int joinNum;
    private String shareUrl;
    /**
     * totalNum and joinNum are plain ints, and nothing here keeps joinNum at or below totalNum.
     */
    private int totalNum;
    private String week;
    private String year;
    /**
     * Holds the same type number as DifferClockBean.type. An instance that was never set reads 0.
     */
    private int type;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGetUpTime() {
        return getUpTime;
    }

    public void setGetUpTime(String getUpTime) {
        this.getUpTime = getUpTime;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
