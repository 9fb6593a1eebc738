/*
 * The reply of getMyGoals: the user's goals, the recommended ones and the challenges, all in one
 * row type.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * All three lists share one row type, so a row alone does not show which list it came from.
 * Callers know that only from the getter they used.
 */
public class GoalsBean {
    /**
     * Each of the three lists is null until set. Each getter returns the stored reference with no
     * copy, so edits through it change the bean.
     */
    private List<MyAuditTargetListBean> myAuditTargetList;
    private List<MyAuditTargetListBean> recomAuditTargetList;
    private List<MyAuditTargetListBean> chalAuditTargetList;

    public List<MyAuditTargetListBean> getMyAuditTargetList() {
        return myAuditTargetList;
    }

    public void setMyAuditTargetList(List<MyAuditTargetListBean> myAuditTargetList) {
        this.myAuditTargetList = myAuditTargetList;
    }

    public List<MyAuditTargetListBean> getRecomAuditTargetList() {
        return recomAuditTargetList;
    }

    public void setRecomAuditTargetList(List<MyAuditTargetListBean> recomAuditTargetList) {
        this.recomAuditTargetList = recomAuditTargetList;
    }

    public List<MyAuditTargetListBean> getChalAuditTargetList() {
        return chalAuditTargetList;
    }

    public void setChalAuditTargetList(List<MyAuditTargetListBean> chalAuditTargetList) {
        this.chalAuditTargetList = chalAuditTargetList;
    }

    /**
     * Static nested row type used by all three lists. A change to it changes the shape of every
     * list at once.
     */
    public static class MyAuditTargetListBean {
        /**
         * The target's id as an int. It reads 0 when the reply left it out.
         */
        private int targetId;
        private String icon;
        private String title;
        /**
         * A plain int status. This class defines no named values for it.
         */
        private int status;

        public int getTargetId() {
            return targetId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
    }
}
