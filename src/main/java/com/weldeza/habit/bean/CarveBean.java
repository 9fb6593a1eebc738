/*
 * The reply of getCarveGold: the users whose coins can be shared out, and the coins on offer.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * The user list and the coin count sit side by side. Nothing here ties coin to the size of
 * carveUserList.
 */
public class CarveBean {
    /**
     * Null until set. The getter returns this list itself, not a copy.
     */
    private List<CarveUserBean> carveUserList;
    private int coin;

    public List<CarveUserBean> getCarveUserList() {
        return carveUserList;
    }

    public void setCarveUserList(List<CarveUserBean> carveUserList) {
        this.carveUserList = carveUserList;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Static nested row with a user's int id and the avatar held as a string. The id reads 0 when
     * the reply left it out.
     */
    public static class CarveUserBean {
        private int uid;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
