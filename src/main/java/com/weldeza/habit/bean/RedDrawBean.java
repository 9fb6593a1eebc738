/*
 * The reply of getRedDraw: the seconds until the next draw and the red envelopes on offer.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * drawTime belongs to the whole reply, while each envelope also has its own time field. The two
 * are separate, and nothing here relates them.
 */
public class RedDrawBean {
    /**
     * Seconds until the next draw, as an int. A reply that left it out reads 0.
     */
    private int drawTime;
    /**
     * Null until set. The getter hands back the stored list itself.
     */
    private List<RedEnvelopeListBean> redEnvelopeList;

    public int getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(int drawTime) {
        this.drawTime = drawTime;
    }

    public List<RedEnvelopeListBean> getRedEnvelopeList() {
        return redEnvelopeList;
    }

    public void setRedEnvelopeList(List<RedEnvelopeListBean> redEnvelopeList) {
        this.redEnvelopeList = redEnvelopeList;
    }

    /**
     * Static, so an envelope row can be created without a RedDrawBean. Each row keeps its own
     * status, separate from any other row's.
     */
    public static class RedEnvelopeListBean {
        private int status;
        /**
         * The envelope's int id. It reads 0 when unset.
         */
        private int redEnvelopeId;
        private int time;
        private String icon;
        /**
         * prize is text, not a number, so any amount in it must be parsed before it is used in
         * arithmetic.
         */
        private String prize;
        /**
         * number is a single int, while RedDetailBean keeps draw numbers as a list of Strings, so
         * the two are held in different types.
         */
        private int number;
        /**
         * startTime and endTime are text. This class neither parses them nor checks their order.
         */
        private String startTime;
        private String endTime;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRedEnvelopeId() {
            return redEnvelopeId;
        }

        public void setRedEnvelopeId(int redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
