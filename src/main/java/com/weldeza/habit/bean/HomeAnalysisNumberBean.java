/*
 * The reply of getAnalyNumber: average and total steps, and steps per hour.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * Carries a subset of HomeAnalysisBean's fields, with the same names and types: averageSteps,
 * totalSteps and the hourly list.
 */
public class HomeAnalysisNumberBean {
    private int averageSteps;
    private int totalSteps;
    /**
     * Typed with HomeAnalysisBean's nested row class, so both beans depend on that one type. Null
     * until set.
     */
    private List<HomeAnalysisBean.SportRegularListBean> sportRegularList;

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

    public List<HomeAnalysisBean.SportRegularListBean> getSportRegularList() {
        return sportRegularList;
    }

    public void setSportRegularList(List<HomeAnalysisBean.SportRegularListBean> sportRegularList) {
        this.sportRegularList = sportRegularList;
    }
}
