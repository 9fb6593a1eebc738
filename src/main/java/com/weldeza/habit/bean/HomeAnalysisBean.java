/*
 * The reply of getAnalysis: the totals of the analysis screen, steps per hour, weights per day and
 * the best days.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * Mixes plain totals with three lists of rows. Each field defaults to 0 or null until set, and
 * every getter returns the stored value or list reference unchanged.
 */
public class HomeAnalysisBean {
    private int days;
    private String startDate;
    /**
     * totalSteps and averageSteps are ints, so no value above 2,147,483,647 can be held.
     */
    private int totalSteps;
    /**
     * mileage and calorie are Strings, while weight below is a double. A reader must parse these
     * two before doing any arithmetic with them.
     */
    private String mileage;
    /**
     * Walking time as a whole int. This class does not fix its unit.
     */
    private int walkingTime;
    private String calorie;
    private int averageSteps;
    /**
     * A double here, while the nested WeightListBean keeps each day's weight as a float.
     */
    private double weight;
    /**
     * ibmi is kept as a String rather than a number.
     */
    private String ibmi;
    /**
     * Each list is null until set. HomeAnalysisNumberBean uses SportRegularListBean for its own
     * list, so both replies share this row shape.
     */
    private List<SportRegularListBean> sportRegularList;
    private List<WeightListBean> weightList;
    private List<BestStepsListBean> bestStepsList;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public int getWalkingTime() {
        return walkingTime;
    }

    public void setWalkingTime(int walkingTime) {
        this.walkingTime = walkingTime;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public int getAverageSteps() {
        return averageSteps;
    }

    public void setAverageSteps(int averageSteps) {
        this.averageSteps = averageSteps;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getIbmi() {
        return ibmi;
    }

    public void setIbmi(String ibmi) {
        this.ibmi = ibmi;
    }

    public List<SportRegularListBean> getSportRegularList() {
        return sportRegularList;
    }

    public void setSportRegularList(List<SportRegularListBean> sportRegularList) {
        this.sportRegularList = sportRegularList;
    }

    public List<WeightListBean> getWeightList() {
        return weightList;
    }

    public void setWeightList(List<WeightListBean> weightList) {
        this.weightList = weightList;
    }

    public List<BestStepsListBean> getBestStepsList() {
        return bestStepsList;
    }

    public void setBestStepsList(List<BestStepsListBean> bestStepsList) {
        this.bestStepsList = bestStepsList;
    }

    /**
     * One hourly bucket, with time and steps both held as ints. This nested class is also the
     * element type of HomeAnalysisNumberBean's list, so a change here affects that reply too.
     */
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

    /**
     * One day's weight: days is an int and weight is a float. The float is narrower than the
     * double weight of the outer class and of HistoryBean.
     */
    public static class WeightListBean {
        private int days;
        private float weight;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }
    }

    /**
     * One best day, with the step count as an int and its date as text.
     */
    public static class BestStepsListBean {
        private int steps;
        private String date;

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
