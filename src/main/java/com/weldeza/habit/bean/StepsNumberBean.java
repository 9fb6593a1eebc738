/*
 * The reply of getStepsNumber: the target steps, whether it was set today (1) and whether the
 * reward can be claimed (1).
 */
package com.weldeza.habit.bean;

public class StepsNumberBean {
    private int steps;
    private int todayIsSet;
    private int status;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getTodayIsSet() {
        return todayIsSet;
    }

    public void setTodayIsSet(int todayIsSet) {
        this.todayIsSet = todayIsSet;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
