/*
 * Posted on EventBus when a quiz round is submitted; carries the server's result. The getter's
 * name is what the quiz screen calls, although it returns the whole result.
 */
package com.weldeza.habit.event;

import com.weldeza.habit.bean.AnswerResultBean;

public class AnswerFinishEvent {
    private AnswerResultBean trueNum;

    public AnswerFinishEvent(AnswerResultBean trueNum) {
        this.trueNum = trueNum;
    }

    public AnswerResultBean getTrueNum() {
        return trueNum;
    }
}
