/*
 * The reply of getTargetDetail: the day's drink slots of the water check-in, the card status and the
 * seconds left of its countdown.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * Holds one water check-in card as plain fields. An instance that was never filled has a null
 * drinkList and reads 0 for both status and time, so a missing value cannot be told apart from a
 * real 0.
 */
public class CardDetailBean {
    /**
     * The day's slots, kept in the order they were set. getDrinkList hands back this same list,
     * not a copy, so a caller that edits it also edits the bean.
     */
    private List<DrinkListBean> drinkList;
    private int status;
    private int time;

    public List<DrinkListBean> getDrinkList() {
        return drinkList;
    }

    public void setDrinkList(List<DrinkListBean> drinkList) {
        this.drinkList = drinkList;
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

    /**
     * Static, so a slot can be created without a CardDetailBean around it. Its status field
     * belongs to the slot and is separate from the card's status above.
     */
    public static class DrinkListBean {
        private int num;
        private String title;
        private int status;
        private int coin;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
