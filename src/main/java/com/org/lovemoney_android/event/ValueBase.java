/*
 * Empty abstract type shared by the value holder classes beside it.
 */
package com.org.lovemoney_android.event;

public abstract class ValueBase {
}
