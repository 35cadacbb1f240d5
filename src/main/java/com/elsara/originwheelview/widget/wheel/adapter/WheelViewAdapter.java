package com.elsara.originwheelview.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮数据针对于此接口
 */
public interface WheelViewAdapter {
	/**
	 * @return Adapter 数据的总个数（Item个数）
	 */
	int getItemsCount();

	/**
	 * 获取Item View（文本或者文本与图片）
	 *
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
	View getItemView(int index, View convertView, ViewGroup parent);

	/**
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty view, or <code>null</code> if there is not empty view
	 */
	View getEmptyView(View convertView, ViewGroup parent);
	/**
	 * 注册一个观察者，用于在数据集改变时接受回调
	 * @param observer 观察者
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 注销观察者
	 *
	 * @param observer 观察者
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
