/*
 * The reply of getAuditHome: check-in count, days kept, and the day's distance and calories as the
 * server writes them.
 */
package com.weldeza.habit.bean;

public class AuditHomeBean {
    private int times;
    private int guardDay;
    private String mileage;
    private String calorie;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getGuardDay() {
        return guardDay;
    }

    public void setGuardDay(int guardDay) {
        this.guardDay = guardDay;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }
}
