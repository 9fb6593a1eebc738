/*
 * Posted on EventBus by WXEntryActivity once the WeChat account is bound.
 */
package com.weldeza.habit.event;

public class WeChatBean {
    private boolean bind;

    public WeChatBean(boolean bind) {
        this.bind = bind;
    }

    public boolean isBind() {
        return bind;
    }
}
