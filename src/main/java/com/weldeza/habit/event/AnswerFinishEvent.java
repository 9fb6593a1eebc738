/*
 * Posted on EventBus when a quiz round is submitted; carries the server's result.
 */
package com.weldeza.habit.event;

import com.weldeza.habit.bean.AnswerResultBean;

public class AnswerFinishEvent {
    private AnswerResultBean result;

    public AnswerFinishEvent(AnswerResultBean result) {
        this.result = result;
    }

    public AnswerResultBean getResult() {
        return result;
    }
}
