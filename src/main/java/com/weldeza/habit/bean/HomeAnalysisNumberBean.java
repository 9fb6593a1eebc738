/*
 * The reply of getAnalyNumber: average and total steps, and steps per hour.
 */
package com.weldeza.habit.bean;

import java.util.List;

public class HomeAnalysisNumberBean {
    private int averageSteps;
    private int totalSteps;
    private List<SportRegularListBean> sportRegularList;

    public int getAverageSteps() {
        return averageSteps;
    }

    public void setAverageSteps(int averageSteps) {
        this.averageSteps = averageSteps;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public List<SportRegularListBean> getSportRegularList() {
        return sportRegularList;
    }

    public void setSportRegularList(List<SportRegularListBean> sportRegularList) {
        this.sportRegularList = sportRegularList;
    }

    public static class SportRegularListBean {
        private int time;
        private int steps;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }
    }
}
