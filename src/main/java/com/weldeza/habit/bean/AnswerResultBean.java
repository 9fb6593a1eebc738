/*
 * The reply of getAnswerResult: how many answers were right, the coins won and the player's name.
 */
package com.weldeza.habit.bean;

public class AnswerResultBean {
    private int trueNum;
    private int getCoin;
    private String nickName;

    public int getTrueNum() {
        return trueNum;
    }

    public void setTrueNum(int trueNum) {
        this.trueNum = trueNum;
    }

    public int getGetCoin() {
        return getCoin;
    }

    public void setGetCoin(int getCoin) {
        this.getCoin = getCoin;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
