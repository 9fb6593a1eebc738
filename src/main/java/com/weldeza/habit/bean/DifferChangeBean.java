/*
 * The reply of getDifferBg: the image paths a check-in card background can be changed to.
 */
package com.weldeza.habit.bean;

import java.util.List;

public class DifferChangeBean {
    private List<String> bgList;

    public List<String> getBgList() {
        return bgList;
    }

    public void setBgList(List<String> bgList) {
        this.bgList = bgList;
    }
}
