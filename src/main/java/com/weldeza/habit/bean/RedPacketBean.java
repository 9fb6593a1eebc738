/*
 * The reply of getRedPacket: the red packets the user can open now.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * A single list field; until setRedPacketList runs it is null, not empty, so callers check for
 * null before looping over it.
 */
public class RedPacketBean {
    private List<RedPacketListBean> redPacketList;

    public List<RedPacketListBean> getRedPacketList() {
        return redPacketList;
    }

    public void setRedPacketList(List<RedPacketListBean> redPacketList) {
        this.redPacketList = redPacketList;
    }

    /**
     * One packet. redPacketId tells packets apart and coin is its coin count. Both stay 0 until
     * their setters run.
     */
    public static class RedPacketListBean {
        private int redPacketId;
        private int coin;

        public int getRedPacketId() {
            return redPacketId;
        }

        public void setRedPacketId(int redPacketId) {
            this.redPacketId = redPacketId;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
