/*
 * The reply of getCardHome: the next check-in time, the home card's status and its targets.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * The card status, the next time and the target list are set independently. Nothing here keeps the
 * outer status in step with the rows' statuses.
 */
public class HomeCardBean {
    /**
     * Kept as a String. This class does no time parsing.
     */
    private String nextClockTime;
    /**
     * Null until set. The getter returns this same list, not a copy.
     */
    private List<TargetListBean> targetList;
    private int status;

    public String getNextClockTime() {
        return nextClockTime;
    }

    public void setNextClockTime(String nextClockTime) {
        this.nextClockTime = nextClockTime;
    }

    public List<TargetListBean> getTargetList() {
        return targetList;
    }

    public void setTargetList(List<TargetListBean> targetList) {
        this.targetList = targetList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested row. Each target carries its own status and clockTime, separate from the outer
     * status and nextClockTime.
     */
    public static class TargetListBean {
        private int status;
        private int targetId;
        private String clockTime;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTargetId() {
            return targetId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public String getClockTime() {
            return clockTime;
        }

        public void setClockTime(String clockTime) {
            this.clockTime = clockTime;
        }
    }
}
