/*
 * Base for the wheel adapters: the empty view defaults to null, and observers are kept in a list
 * that is created lazily. Registering and unregistering only change that list, and nothing here
 * notifies the observers.
 */
package com.elsara.originwheelview.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract Wheel adapter.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

	/**
	 *  返回空view
	 * */
	@Override
	public View getEmptyView(View convertView, ViewGroup parent) {
		return null;
	}


	// Observers
	private List<DataSetObserver> observers;

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// The list is created on the first registration, so unregistering before any registration
		// does nothing.
		if (observers == null) {
			observers = new LinkedList<>();
		}
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

}
