/*
 * The reply of every call that grants coins: the coins just won, the balance in coins and in yuan.
 */
package com.weldeza.habit.bean;

public class GoldBean {
    private int getCoin;
    private int coin;
    private String coinToBalance;

    public int getGetCoin() {
        return getCoin;
    }

    public void setGetCoin(int getCoin) {
        this.getCoin = getCoin;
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
}
