/*
 * The reply of getAnswer: the coins and energy the quiz screen shows, and whether the all-correct
 * reward is still open (1).
 */
package com.weldeza.habit.bean;

public class AnswerBean {
    private int isAnswerReward;
    private int coin;
    private int physical;

    public int getIsAnswerReward() {
        return isAnswerReward;
    }

    public void setIsAnswerReward(int isAnswerReward) {
        this.isAnswerReward = isAnswerReward;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getPhysical() {
        return physical;
    }

    public void setPhysical(int physical) {
        this.physical = physical;
    }
}
