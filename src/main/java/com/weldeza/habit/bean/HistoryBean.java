/*
 * The reply of getHistoryData: the weights the user recorded, one per date.
 */
package com.weldeza.habit.bean;

import java.util.List;

/**
 * Wraps a single list of dated weights. The list is null until set, and its getter returns it
 * without copying.
 */
public class HistoryBean {
    private List<WeightHisListBean> weightHisList;

    public List<WeightHisListBean> getWeightHisList() {
        return weightHisList;
    }

    public void setWeightHisList(List<WeightHisListBean> weightHisList) {
        this.weightHisList = weightHisList;
    }

    /**
     * One entry holds the date as text and the weight as a double. That is wider than the float
     * used by HomeAnalysisBean.WeightListBean.
     */
    public static class WeightHisListBean {
        private String date;
        private double weight;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }
    }
}
