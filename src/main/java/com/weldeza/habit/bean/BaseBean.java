/*
 * The reply envelope itself, handed to callers whose request returns no data: code 200 on success,
 * otherwise msg says why.
 */
package com.weldeza.habit.bean;

public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
