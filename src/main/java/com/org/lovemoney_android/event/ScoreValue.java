/*
 * Mutable holder of a single int, typed through the shared ValueBase.
 */
package com.org.lovemoney_android.event;

public class ScoreValue extends ValueBase {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
