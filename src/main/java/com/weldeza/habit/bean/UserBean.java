/*
 * The signed-in user (MyApplication.userBean), the reply of login and getUserInfo. baseurl is the
 * prefix of every image path the server sends.
 */
package com.weldeza.habit.bean;

/**
 * Shared as MyApplication.userBean, so a setter called from one screen changes what every other
 * screen reads. The class does no copying or locking of its own.
 */
public class UserBean {
    private int userId;
    /**
     * An int flag that stays 0 until set.
     */
    private int stepSwitch;
    /**
     * An image address is built as baseurl plus the path, for example baseurl + avatar. No slash
     * is added here, so the join depends on both strings as sent.
     */
    private String baseurl;
    private String avatar;
    private String nickName;
    /**
     * setCoin does not update coinToBalance. After a local change to coins, both fields have to be
     * set for the two to agree.
     */
    private int coin;
    private String coinToBalance;
    private String inviteCode;
    /**
     * aliAccount and wxNickName hold the bound accounts' names and are both null until set.
     */
    private String aliAccount;
    private String wxNickName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getStepSwitch() {
        return stepSwitch;
    }

    public void setStepSwitch(int stepSwitch) {
        this.stepSwitch = stepSwitch;
    }

    public String getBaseurl() {
        return baseurl;
    }

    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getCoinToBalance() {
        return coinToBalance;
    }

    public void setCoinToBalance(String coinToBalance) {
        this.coinToBalance = coinToBalance;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }
}
