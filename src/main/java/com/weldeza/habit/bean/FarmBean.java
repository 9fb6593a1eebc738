/*
 * The reply of getFarm: the coins ripe for harvest.
 */
package com.weldeza.habit.bean;

public class FarmBean {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
