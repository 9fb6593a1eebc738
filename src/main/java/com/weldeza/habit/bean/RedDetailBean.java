/*
 * The reply of getRedDrawDetail: the draw numbers the user holds for one red envelope.
 */
package com.weldeza.habit.bean;

import java.util.List;

public class RedDetailBean {
    private List<String> numberList;

    public List<String> getNumberList() {
        return numberList;
    }

    public void setNumberList(List<String> numberList) {
        this.numberList = numberList;
    }
}
