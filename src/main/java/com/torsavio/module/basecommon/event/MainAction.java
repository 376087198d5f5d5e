/*
 * Wraps one Action chosen at construction; there is no setter, so after construction only code in
 * this package can change the field.
 */
package com.torsavio.module.basecommon.event;

public class MainAction {
    Action action;

    public MainAction(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        ACTION_START,
        ACTION_STOP,
        ACTION_START_DIRECTLY
    }
}
