/*
 * Wheel adapter over an array. An item's text is the item itself when it is a CharSequence and its
 * toString() otherwise; the level given to the constructor is returned as is to the text base
 * class.
 */
package com.elsara.originwheelview.widget.wheel.adapter;

import android.content.Context;

/**
 * 如果不需要显示图片，只需要文字的时候使用
 */
public class ArrayWheelAdapter<T> extends AbstractTextWheelAdapter {
	private T[] items;
	private int level;
	/**
	 * 构造方法
	 * @param context the current context
	 * @param items the items
	 * @param level the wheel level
	 */
	public ArrayWheelAdapter(Context context, T[] items,int level) {
		super(context);
		this.items = items;
		this.level=level;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		CharSequence itemText = null;
		// Indexes outside the array yield null rather than throwing; the base class shows a null
		// text as an empty string.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				itemText = (CharSequence) item;
			} else {
				itemText = item.toString();
			}
		}
		return itemText;
	}

	@Override
	protected int getLevel() {
		return level;
	}
}
