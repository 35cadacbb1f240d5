/*
 * A ListView used as a selection wheel. An inner BaseAdapter maps list positions onto a
 * WheelViewAdapter's items, repeating them CYCLE_REPEATS times when cyclic, and tints the row at
 * currentItem. Taps and setCurrentItem clamp the index, redraw the tint, scroll the chosen row
 * into the middle slot and notify OnWheelChangedListener. onMeasure fixes the height to
 * visibleItems rows, using the measured height of item 0, and that rowHeight is also the offset
 * used to centre the selection.
 */
package com.elsara.originwheelview.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.elsara.originwheelview.widget.wheel.adapter.WheelViewAdapter;

/**
 * A list of choices showing a fixed number of rows; a tap picks a row, which is marked and moved to
 * the middle. A cyclic wheel repeats its items so it scrolls round in both directions.
 */
public class WheelView extends ListView {

    /**
     * How many copies of the items a cyclic wheel lists; setCurrentItem jumps into the middle
     * copy, which leaves room to scroll both ways.
     */
    private static final int CYCLE_REPEATS = 100;

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int newValue);
    }

    private WheelViewAdapter viewAdapter;
    private OnWheelChangedListener changedListener;
    private int currentItem;
    private int visibleItems = 5;
    private int rowHeight;
    private boolean cyclic;
    /**
     * Row adapter behind the ListView; positions are reduced modulo the item count, so every copy
     * shows the same items.
     */
    private final BaseAdapter rows = new BaseAdapter() {
        @Override
        public int getCount() {
            int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
            // Example: 3 items give 300 rows when cyclic and 3 rows otherwise.
            return cyclic ? count * CYCLE_REPEATS : count;
        }

        @Override
        public Object getItem(int position) {
            return position % viewAdapter.getItemsCount();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position % viewAdapter.getItemsCount();
            View view = viewAdapter.getItemView(index, convertView, parent);
            // Only rows whose item equals currentItem get the tint, and 0 clears it on recycled
            // views; when cyclic, every copy of that item is tinted.
            view.setBackgroundColor(index == currentItem ? 0x1F000000 : 0);
            return view;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setAdapter(rows);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is mapped back to an item index; with 3 items, position 152
                // gives item 2.
                setCurrentItem(position % viewAdapter.getItemsCount());
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Resets the selection without notifying the listener; the picker follows with
        // setCurrentItem.
        currentItem = 0;
        rows.notifyDataSetChanged();
        requestLayout();
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rows.notifyDataSetChanged();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        changedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // Clamped to 0..count-1; an empty adapter gives 0.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        rows.notifyDataSetChanged();
        // The offset rowHeight × (visibleItems / 2) places the row in the middle slot: 5 visible
        // rows of 40 px give 80 px, which is the third slot. When cyclic with 3 items, item 1 is
        // at position 3×50+1 = 151. rowHeight is still 0 before the first measure, so an early
        // call places the row at the top.
        setSelectionFromTop((cyclic ? count * (CYCLE_REPEATS / 2) : 0) + currentItem, rowHeight * (visibleItems / 2));
        // Fires on every call, even when the index does not change.
        if (changedListener != null) {
            changedListener.onChanged(this, currentItem);
        }
    }

    /**
     * Row height comes from a fresh view of item 0, measured without limits; the height is then
     * forced to exactly visibleItems rows, so 5 × 40 px gives 200 px. With no items yet, rowHeight
     * stays 0 and the parent's spec is used unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            View row = viewAdapter.getItemView(0, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = row.getMeasuredHeight();
        }
        if (rowHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rowHeight * visibleItems, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
