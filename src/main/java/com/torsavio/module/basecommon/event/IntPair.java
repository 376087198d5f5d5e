/*
 * Holds two independent int values that callers read and replace through getters and setters, with
 * no check or link between them.
 */
package com.torsavio.module.basecommon.event;

public class IntPair {
    /**
     * Package-private, so classes in this package can also write it directly without the setter.
     */
    int first;
    int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirst(int first) {
        this.first = first;
    }
}
