/*
 * On every draw of the list, reads the first visible position, fills the inflated item_title view
 * with that item's subtitle and draws it over the top of the list. The next title row on screen
 * pushes it up. The static currentTag remembers the last group id reported and is shared by all
 * instances; the listener gets onItemSelected only when the top group's id changes.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Draws the title of the group at the top of the right-hand list over the list, pushed up by the
 * next group's title row, and tells the listener when the group at the top changes.
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Because the field is static, setCurrentTag from anywhere changes which id counts as already
     * reported; the next draw with that id at the top calls no listener.
     */
    private static String currentTag = "0";
    private final View header;
    private final TextView headerTitle;
    private List<RightBean> data;
    private SortSelectListener sortSelectListener;

    public ItemHeaderDecoration(Context context, List<RightBean> data) {
        this.data = data;
        header = LayoutInflater.from(context).inflate(R.layout.item_title, null);
        headerTitle = header.findViewById(R.id.tv_title);
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public void setSortSelectListener(SortSelectListener sortSelectListener) {
        this.sortSelectListener = sortSelectListener;
    }

    public void setData(List<RightBean> data) {
        this.data = data;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Assumes a LinearLayoutManager; with any other manager this cast throws.
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // Nothing is drawn before the list has items, or when the position is past the data, for
        // example after setData with a shorter list.
        if (first == RecyclerView.NO_POSITION || data == null || first >= data.size()) {
            return;
        }
        RightBean bean = data.get(first);
        headerTitle.setText(bean.getSubtitle());
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // The header is never attached to a window, so it is measured and laid out by hand at the
        // list's inner width before drawing.
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = header.getMeasuredHeight();
        header.layout(0, 0, width, height);

        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > first && position < data.size() && data.get(position).isTitle()) {
                // Only the first title row below the top item counts. With a header 40 px tall and
                // that row's top at 25, the offset is -15 and the header slides up 15 px; at 40 or
                // more it stays 0.
                offset = Math.min(0, child.getTop() - height);
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();

        if (!bean.getId().equals(currentTag)) {
            currentTag = bean.getId();
            if (sortSelectListener != null) {
                // The id must be an integer string, or parseInt throws; every call from here
                // passes false as the second argument.
                sortSelectListener.onItemSelected(Integer.parseInt(currentTag), false);
            }
        }
    }
}
