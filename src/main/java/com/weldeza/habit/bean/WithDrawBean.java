/*
 * The reply of getWithDraw: the balance, the bound Alipay account ("" when none) and the amounts
 * that can be withdrawn.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * Lists stay null and ints stay 0 until set. aliAccount can be "" (no account bound) or null
 * (before it is set), so a test with isEmpty() alone throws on null.
 */
public class WithDrawBean {
    private int coin;
    private String coinToBalance;
    private String aliAccount;
    private List<AmountListBean> amountList;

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

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public List<AmountListBean> getAmountList() {
        return amountList;
    }

    public void setAmountList(List<AmountListBean> amountList) {
        this.amountList = amountList;
    }

    /**
     * amountId tells choices apart, money is the amount as text and coin is an int beside it.
     * Nothing here checks money against coin or against the balance.
     */
    public static class AmountListBean {
        private int amountId;
        private String money;
        private int coin;

        public int getAmountId() {
            return amountId;
        }

        public void setAmountId(int amountId) {
            this.amountId = amountId;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
