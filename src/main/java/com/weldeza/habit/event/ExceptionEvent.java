/*
 * Posted on EventBus by HttpData when the server refuses a request; message is the server's msg,
 * which screens show to the user.
 */
package com.weldeza.habit.event;

public class ExceptionEvent {
    private String message;

    public ExceptionEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
