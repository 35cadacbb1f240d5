/*
 * Holds the ItemCallback owner that attach sets and detach clears to null.
 */
package com.pelvolix.dianchuang.tworecyclerview;

/**
 * 可添加的Item
 */
public abstract class AttachableItem {

    protected ItemCallback owner;

    void attach(ItemCallback owner) {
        this.owner = owner;
    }

    void detach() {
        this.owner = null;
    }
}
