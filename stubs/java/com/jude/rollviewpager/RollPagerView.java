// Stands in for RollPagerView of jude's RollViewPager (com.jude.rollviewpager), which is not served.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private LoopPagerAdapter adapter;
    private HintView hintView;
    private boolean hintVisible = true;
    private OnItemClickListener onItemClickListener;
    private int delay;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int item = pager.getCurrentItem() + 1;
            if (item < adapter.getCount()) {
                pager.setCurrentItem(item);
            } else {
                pager.setCurrentItem(adapter.getStartItem(), false);
            }
            play();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        // The XML attributes reach only RelativeLayout in this stub, while the library also reads
        // its own play-delay and hint attributes from them; here the delay starts at zero and
        // there is no hint view until one is set in code.
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && adapter.getRealCount() > 0) {
                    hintView.setCurrent(position % adapter.getRealCount());
                }
            }
        });
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        pager.setCurrentItem(adapter.getStartItem(), false);
        initHint();
        play();
    }

    public void setHintView(HintView view) {
        if (hintView != null) {
            removeView((View) hintView);
        }
        hintView = view;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView((View) view, lp);
        setHintVisible(hintVisible);
        initHint();
    }

    public void setHintVisible(boolean visible) {
        hintVisible = visible;
        if (hintView != null) {
            ((View) hintView).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        play();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    private void initHint() {
        if (hintView != null && adapter != null && adapter.getRealCount() > 0) {
            hintView.initView(adapter.getRealCount());
            hintView.setCurrent(pager.getCurrentItem() % adapter.getRealCount());
        }
    }

    private void play() {
        removeCallbacks(next);
        if (delay > 0 && adapter != null && adapter.getRealCount() > 1) {
            postDelayed(next, delay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
