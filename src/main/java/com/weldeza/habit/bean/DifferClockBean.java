/*
 * The reply of getDifferClock: the early-sleep or early-rise card (type), its status, the seconds
 * left of its countdown and the texts and image of the share card.
 */
package com.weldeza.habit.bean;

/**
 * Every field is a plain value with a getter and setter. Ints read 0 and Strings read null until
 * set, so a reader cannot tell a missing number from a real 0.
 */
public class DifferClockBean {
    /**
     * DifferSoonerBean has a field with the same name and int type, so this value can be carried
     * over to the share card one field at a time.
     */
    private int type;
    private int status;
    /**
     * A countdown in seconds, held as an int. An unset instance also holds 0 here, the same as a
     * countdown that has run out.
     */
    private int time;
    private String desc;
    private String shareUrl;
    /**
     * clockTime and getUpTime are two separate time strings. Neither is parsed or compared in this
     * class.
     */
    private String clockTime;
    private String getUpTime;
    private String img;
    /**
     * nickName, title, status, time and clockTime have no counterpart in DifferSoonerBean, so they
     * cannot reach the share card through that class.
     */
    private String nickName;
    private String title;
    /**
     * year, day and week are held as text. Any date arithmetic has to parse them first.
     */
    private String year;
    private String day;
    /**
     * totalNum and joinNum are independent ints. Nothing here checks that joinNum stays within
     * totalNum.
     */
    private int totalNum;
    private int joinNum;
    private String week;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getClockTime() {
        return clockTime;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public String getGetUpTime() {
        return getUpTime;
    }

    public void setGetUpTime(String getUpTime) {
        this.getUpTime = getUpTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
