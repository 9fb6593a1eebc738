/*
 * The reply of getLuckyDraw: how many turns of the wheel are left.
 */
package com.weldeza.habit.bean;

public class LuckyDrawBean {
    private int drawTimes;

    public int getDrawTimes() {
        return drawTimes;
    }

    public void setDrawTimes(int drawTimes) {
        this.drawTimes = drawTimes;
    }
}
