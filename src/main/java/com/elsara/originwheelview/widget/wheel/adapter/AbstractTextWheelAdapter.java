package com.elsara.originwheelview.widget.wheel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 显示图文|仅文字的滚轮
 */
public abstract class AbstractTextWheelAdapter extends AbstractWheelAdapter {

	// Text settings
	private int textColor = 0xFF585858;
	/**
	 * Passed to TextView.setTextSize, which reads it as scaled pixels (sp).
	 */
	private int textSize = 18;
	/**
	 * Applied only as top and bottom padding, in pixels.
	 */
	private int itemPadding = 5;

	// Current context
	protected Context context;
	// Layout inflater
	protected LayoutInflater inflater;

	// Items resources
	protected int resourceId,defaultResourceId;

	// Text view resource. Used as a default view for adapter.
	protected int textResourceId;

	/**
	 * Constructor
	 *
	 * @param context the current context 上下文
	 * @param resourceId the resource ID for a layout file containing a TextView to use when instantiating views
	 * @param textResourceId the resource ID for a text view in the resource layout 文本布局id
	 */
	protected AbstractTextWheelAdapter(Context context, int resourceId, int textResourceId) {
		this.context = context;
		this.resourceId = resourceId;
		this.textResourceId = textResourceId;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 *  只显示文字的构造方法，item布局为-1（默认TextView）
	 * */
	protected AbstractTextWheelAdapter(Context context) {
		// -1 makes createItemView build a bare TextView, and makes getItemView style it with
		// configureTextView.
		this(context, -1);
	}
	/**
	 *  只显示文字的构造方法，item布局自定义
	 * */
	protected AbstractTextWheelAdapter(Context context, int itemResourceId) {
		// Text resource id 0 means the item view itself must be the TextView.
		this(context, itemResourceId, 0);
	}

	/*
	 *  设置字体颜色
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/*
	 * 设置文本与文本框间距
	 *
	 * @param padding the text view padding
	 */
	public void setItemPadding(int padding) {
		this.itemPadding = padding;
	}


	/**
	 * 设置字体大小
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// Positions outside 0..getItemsCount()-1 return null and drop any convertView.
		if (position >= 0 && position < getItemsCount()) {
			if (convertView == null) {

				// With resourceId 0 no view is created. findTextView then returns null when
				// textResourceId is also 0, so null is returned.
				convertView = createItemView(resourceId, parent);
			}
			TextView textView = findTextView(convertView, textResourceId);
			if (textView != null) {
				CharSequence text = getItemText(position);
				int level=getLevel();
				// A null item text is shown as an empty string.
				if (text == null) {
					text = "";
				}
				if(level==3){
					if(!text.toString().contains("区")){
						Log.e("地区 = ", text.toString());
					}
					textView.setText(text);
				}else{
					textView.setText(text);
				}

				// Only the built-in TextView is styled, and it is styled again on every reuse.
				// Inflated layouts keep their own styling.
				if (resourceId == -1) {
					configureTextView(textView);
				}
			}
		} else {
			convertView = null;
		}
		return convertView;
	}

	@Override
	public View getEmptyView(View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			// defaultResourceId is never assigned in this class, so it stays 0 and yields null
			// unless a subclass sets it.
			view = createItemView(defaultResourceId, parent);
		} else {
			view = convertView;
		}
		// Styling applies only to the built-in TextView, that is, when defaultResourceId is -1.
		if (defaultResourceId == -1 && view instanceof TextView) {
			configureTextView((TextView) view);
		}
		return view;
	}
	/**
	 * Configures text view. Is called for the TEXT VIEWS.
	 *
	 * @param view the text view to be configured
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, itemPadding, 0, itemPadding);
		view.setTextSize(textSize);
		// Keeps every item to one line, so longer text is cut with an ellipsis at the end.
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setLines(1);
	}
	/**
	 * Loads a text view from view
	 *
	 * @param view the text view or layout containing it
	 * @param textResourceId the text resource Id in the layout
	 * @return the loaded text view
	 */
	private TextView findTextView(View view, int textResourceId) {
		TextView text;
		try {
			// Id 0 uses the view itself. If that view is not a TextView, null is returned instead
			// of throwing.
			if (textResourceId == 0 && view instanceof TextView) {
				text = (TextView) view;
			} else if (textResourceId != 0) {
				// findViewById returns null when the id is absent. A non-TextView match fails the
				// cast and is rethrown below as IllegalStateException.
				text = view.findViewById(textResourceId);
			} else {
				text = null;
			}
		} catch (ClassCastException e) {
			Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}
		return text;
	}
	/*
	 * Creates a view from resource.
	 *
	 * @param resourceId the resource Id
	 * @param parent the parent view that is used for inflating layouts
	 * @return the created view
	 */
	private View createItemView(int resourceId, ViewGroup parent) {
		View view;
		// -1 builds a plain TextView, 0 yields null, and any other value is inflated as a layout
		// id.
		switch (resourceId) {
			case -1: // Default text resource
				view = new TextView(context);
				break;
			case 0: // No resource specified
				view = null;
				break;
			default: // Inflate layout
				// attachToRoot is false, so the parent only supplies layout params and the view is
				// not added to it here.
				view = inflater.inflate(resourceId, parent, false);
		}
		return view;
	}
	/**
	 * @return 滚轮层级
	 */
	protected abstract int getLevel();
	/**
	 * 子类必须实现
	 *
	 * 获取Item的文本
	 *
	 * @param index the item index
	 * @return the wheel item text
	 */
	protected abstract CharSequence getItemText(int index);
}
