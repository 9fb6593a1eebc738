/*
 * The reply of getWalkChallenge: the step target, the coins it pays, the seconds left and whether
 * the user joined (1).
 */
package com.weldeza.habit.bean;

public class WalkChallengeBean {
    private int targetSteps;
    private int coin;
    private int time;
    private int isJoin;

    public int getTargetSteps() {
        return targetSteps;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }
}
