/*
 * Empty Serializable base that makes every bean extending it Java-serializable.
 */
package com.org.lovemoney_android.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
