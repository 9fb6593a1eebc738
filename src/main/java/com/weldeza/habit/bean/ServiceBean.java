/*
 * The reply of getTaskIndex: the task page's sign-in row, new-user, daily and extra tasks, the
 * balance, and the WeChat account a bind task uses.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * A plain holder with one getter and setter per field and no logic. Lists stay null and ints stay
 * 0 until set, so the task page has to guard each list before looping over it.
 */
public class ServiceBean {
    /**
     * The sign-in row nests its own day list, so the row's days are reached through
     * getSignClockData().getDayList().
     */
    private SignClockDataBean signClockData;
    /**
     * NewTaskListBean is also the base of TaskListBean, so code written against it accepts rows
     * from this list and from taskList alike.
     */
    private List<NewTaskListBean> newTaskList;
    /**
     * Typed as the subclass, so tip and adPlaceId can be read without a cast.
     */
    private List<TaskListBean> taskList;
    /**
     * MoreTaskListBean repeats icon, title and coin but does not extend NewTaskListBean, so code
     * written for that base type cannot take these rows.
     */
    private List<MoreTaskListBean> moreTaskList;
    private int coin;
    /**
     * Kept as text, so the balance is shown exactly as the server formats it and no float
     * arithmetic happens here.
     */
    private String coinToBalance;
    /**
     * appID and appSecret are carried as plain strings for the bind task; nothing in this class
     * reads or checks them.
     */
    private String appID;
    private String appSecret;
    /**
     * taskNum and taskTotalNum are two independent counts with no check between them. A ratio
     * built from them must handle a taskTotalNum of 0.
     */
    private int taskNum;
    private int taskTotalNum;
    /**
     * isJoinMoreTask and isExtraAward are int flags, not booleans, so a test compares them to a
     * number, and an unset flag reads 0.
     */
    private int isJoinMoreTask;
    private int isExtraAward;

    public SignClockDataBean getSignClockData() {
        return signClockData;
    }

    public void setSignClockData(SignClockDataBean signClockData) {
        this.signClockData = signClockData;
    }

    public List<NewTaskListBean> getNewTaskList() {
        return newTaskList;
    }

    public void setNewTaskList(List<NewTaskListBean> newTaskList) {
        this.newTaskList = newTaskList;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public List<MoreTaskListBean> getMoreTaskList() {
        return moreTaskList;
    }

    public void setMoreTaskList(List<MoreTaskListBean> moreTaskList) {
        this.moreTaskList = moreTaskList;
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

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getTaskTotalNum() {
        return taskTotalNum;
    }

    public void setTaskTotalNum(int taskTotalNum) {
        this.taskTotalNum = taskTotalNum;
    }

    public int getIsJoinMoreTask() {
        return isJoinMoreTask;
    }

    public void setIsJoinMoreTask(int isJoinMoreTask) {
        this.isJoinMoreTask = isJoinMoreTask;
    }

    public int getIsExtraAward() {
        return isExtraAward;
    }

    public void setIsExtraAward(int isExtraAward) {
        this.isExtraAward = isExtraAward;
    }

    /**
     * days, tomoCoin and dayList are set separately, so nothing keeps days in step with the size
     * of dayList.
     */
    public static class SignClockDataBean {
        private int days;
        private int tomoCoin;
        private List<DayListBean> dayList;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getTomoCoin() {
            return tomoCoin;
        }

        public void setTomoCoin(int tomoCoin) {
            this.tomoCoin = tomoCoin;
        }

        public List<DayListBean> getDayList() {
            return dayList;
        }

        public void setDayList(List<DayListBean> dayList) {
            this.dayList = dayList;
        }

        /**
         * One entry of the day row. isToday and isClock are int flags, and coin and day are plain
         * ints. Nothing here stops two entries from both having isToday set.
         */
        public static class DayListBean {
            private int isToday;
            private int isClock;
            private int coin;
            private int day;

            public int getIsToday() {
                return isToday;
            }

            public void setIsToday(int isToday) {
                this.isToday = isToday;
            }

            public int getIsClock() {
                return isClock;
            }

            public void setIsClock(int isClock) {
                this.isClock = isClock;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }
        }
    }

    /**
     * status and type are plain ints whose values this class does not limit; taskId tells rows
     * apart.
     */
    public static class NewTaskListBean {
        private String icon;
        private String title;
        private int coin;
        private int status;
        private int type;
        private int taskId;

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

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * A daily task: a new-user task's fields plus its tip and the ad place of a video task.
     */
    public static class TaskListBean extends NewTaskListBean {
        /**
         * Null until set.
         */
        private String tip;
        /**
         * 0 until set. The field exists on every TaskListBean, not only on video tasks.
         */
        private int adPlaceId;

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public int getAdPlaceId() {
            return adPlaceId;
        }

        public void setAdPlaceId(int adPlaceId) {
            this.adPlaceId = adPlaceId;
        }
    }

    /**
     * Keyed by moreTaskId rather than taskId. It has no status field, so this type alone cannot
     * record whether the task is done.
     */
    public static class MoreTaskListBean {
        private int moreTaskId;
        private String icon;
        private String title;
        private int coin;

        public int getMoreTaskId() {
            return moreTaskId;
        }

        public void setMoreTaskId(int moreTaskId) {
            this.moreTaskId = moreTaskId;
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

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
