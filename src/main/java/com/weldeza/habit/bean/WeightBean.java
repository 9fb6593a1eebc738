/*
 * The reply of getWeight: the latest weight, its change, the BMI and the weights per day.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * The weights are doubles, so 60.5 keeps its half. ibmi is text and is shown as sent.
 */
public class WeightBean {
    private double weight;
    /**
     * Can carry a sign, for example -0.5. It is stored as sent and is not derived from weightList.
     */
    private double weightChange;
    private String ibmi;
    private List<WeightListBean> weightList;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeightChange() {
        return weightChange;
    }

    public void setWeightChange(double weightChange) {
        this.weightChange = weightChange;
    }

    public String getIbmi() {
        return ibmi;
    }

    public void setIbmi(String ibmi) {
        this.ibmi = ibmi;
    }

    public List<WeightListBean> getWeightList() {
        return weightList;
    }

    public void setWeightList(List<WeightListBean> weightList) {
        this.weightList = weightList;
    }

    /**
     * days is an int and weight is a double. The list keeps the order it was given, with no
     * sorting here.
     */
    public static class WeightListBean {
        private int days;
        private double weight;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }
}
