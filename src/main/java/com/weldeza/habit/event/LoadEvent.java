/*
 * Posted on EventBus when a task was done elsewhere (an upload), so the task page can reload.
 */
package com.weldeza.habit.event;

public class LoadEvent {
    private boolean load;

    public LoadEvent(boolean load) {
        this.load = load;
    }

    public boolean isLoad() {
        return load;
    }
}
