/*
 * Shows the right-hand grid of a two-list category screen. It flattens the serialized group list
 * from its arguments into one list of title rows and item rows, and the adapter and the header
 * decoration share that list. Title rows span the whole three-column row and item rows take one
 * column. selectSortPosition scrolls a flat position to the top, and the scroll listener finishes
 * the move when the target was below the visible range. Selection events from the decoration go on
 * to the listener given by setSortListener, which must be set before the view is built.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class SortDetailFragment extends BaseFragment implements com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener,
        com.lzy.okgo.swipeToLoadLayout.OnRefreshListener, SortSelectListener {

    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private ClassifyDetailAdapter adapter;
    /**
     * Flat list shared by reference with the adapter and the decoration. Each group appears as a
     * title row followed by its item rows, and every row of group j carries the id j as a string.
     */
    private List<RightBean> rightBeans = new ArrayList<>();
    private ItemHeaderDecoration itemDecoration;
    private GridLayoutManager layoutManager;
    /**
     * Set when the target row lay below the visible range, so the scroll listener must finish
     * aligning it once the row is laid out. Whichever listener callback sees it first clears it.
     */
    private boolean scrollPending = false;
    /**
     * Flat position of the row last asked for by selectSortPosition, read by the scroll listener.
     */
    private int targetPosition = 0;
    private SortSelectListener sortListener;
    private ArrayList<SortBean.DetailBean> details;

    @Override
    protected AttachableItem createPresenter() {
        // Building the list here uses recyclerView, so it only works after initView has found it.
        return setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_detail;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.swipe_target);
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh and load-more are both turned off, and the listeners below only stop the
        // indicators if they fire.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initViews() {
        recyclerView.addOnScrollListener(new ScrollListener());
    }

    protected SortDetailItem setupRecyclerView() {
        showState(1);

        layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With three spans, a title returns 3 and fills a row alone, while items return 1
                // so three share a row.
                return rightBeans.get(position).isTitle() ? 3 : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClassifyDetailAdapter(activity, rightBeans, new ItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Opens a view intent for the app's own scheme, with extras carrying the tapped
                // row's second-type id and its name.
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("activity://" + "song"));//跳转到同一个应用App的scheme地址
                RightBean bean = rightBeans.get(position);
                String name = bean.getName();
                appIntent.putExtra("type", 3);
                appIntent.putExtra("ID", bean.getNote());
                appIntent.putExtra("title", name);
                startActivity(appIntent);
            }
        });
        recyclerView.setAdapter(adapter);

        itemDecoration = new ItemHeaderDecoration(activity, rightBeans);
        recyclerView.addItemDecoration(itemDecoration);
        // Hands on the listener already set through setSortListener, so setSortListener has to be
        // called before this runs.
        itemDecoration.setSortSelectListener(sortListener);

        loadRightData();
        return new SortDetailItem();
    }

    private void loadRightData() {
        // Reads the list the activity put under the "right" key.
        details = (ArrayList<SortBean.DetailBean>) getArguments().getSerializable("right");
        for (int j = 0; j < details.size(); j++) {
            RightBean classifyItem = new RightBean(details.get(j).getGoodTypeName());
            //赋值
            classifyItem.setTitle(true);
            classifyItem.setSubtitle(details.get(j).getGoodTypeName());
            // The title's id is the group index, the same string the activity passes to
            // ItemHeaderDecoration.setCurrentTag.
            classifyItem.setId(String.valueOf(j));
            //添加到集合
            rightBeans.add(classifyItem);
            //重新获取对象
            List<SortBean.DetailBean.SecondTypeListBean> secondTypeList = details.get(j).getSecondTypeList();
            for (int i = 0; i < secondTypeList.size(); i++) {
                SortBean.DetailBean detailBean = details.get(j);
                SortBean.DetailBean.SecondTypeListBean secondTypeListBean = secondTypeList.get(i);
                RightBean rightBean = new RightBean(secondTypeListBean.getSecondTypeName());
                rightBean.setId(String.valueOf(j));
                rightBean.setSubtitle(detailBean.getGoodTypeName());
                rightBean.setImageUrl(secondTypeListBean.getSecondTypePic());
                rightBean.setNote(secondTypeListBean.getSecondTypeId());
                //添加到集合
                rightBeans.add(rightBean);
            }
        }

        // The list was filled in place, so the adapter is told to rebind and the decoration gets
        // the same list.
        adapter.notifyDataSetChanged();
        itemDecoration.setData(rightBeans);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 根据外部点击选择具体的Item
     */
    public void selectSortPosition(int position) {
        targetPosition = position;
        // Stops any fling first so the visible range read in scrollToPosition does not change
        // under it.
        recyclerView.stopScroll();
        scrollToPosition(position);
    }

    @Override
    protected void refreshData() {

    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;
                // Child views are indexed from the first visible row, so subtracting that position
                // gives the target's child index. The range check skips the alignment when the row
                // is still not laid out.
                int childIndex = targetPosition - layoutManager.findFirstVisibleItemPosition();
                Log.d("", String.valueOf(childIndex));
                if (0 <= childIndex && childIndex < SortDetailFragment.this.recyclerView.getChildCount()) {
                    int top = SortDetailFragment.this.recyclerView.getChildAt(childIndex).getTop();
                    Log.d("top--->", String.valueOf(top));
                    // Scrolling by the child's top offset moves it flush with the top of the list.
                    SortDetailFragment.this.recyclerView.smoothScrollBy(0, top);
                }
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollPending) {
                scrollPending = false;
                int childIndex = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (0 <= childIndex && childIndex < SortDetailFragment.this.recyclerView.getChildCount()) {
                    int top = SortDetailFragment.this.recyclerView.getChildAt(childIndex).getTop();
                    // Same alignment as the idle case, done at once on the first scroll event
                    // after the jump.
                    SortDetailFragment.this.recyclerView.scrollBy(0, top);
                }
            }
        }
    }


    /**
     * 将指定位置的条目滚动到列表顶部
     */
    private void scrollToPosition(int position) {

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        Log.d("first--->", String.valueOf(firstVisiblePosition));
        Log.d("last--->", String.valueOf(lastVisiblePosition));
        // A target at or above the first visible row is brought in at the top by scrollToPosition
        // itself.
        if (position <= firstVisiblePosition) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            Log.d("pos---->", String.valueOf(position) + "" + firstVisiblePosition);
            int top = recyclerView.getChildAt(position - firstVisiblePosition).getTop();
            Log.d("top---->", String.valueOf(top));
            recyclerView.scrollBy(0, top);
        } else {
            // scrollToPosition only brings a row from below into view near the bottom, so the flag
            // asks the scroll listener to push it to the top afterwards.
            recyclerView.scrollToPosition(position);
            scrollPending = true;
        }
    }

    public void setSortListener(SortSelectListener sortListener) {
        this.sortListener = sortListener;
    }

    @Override
    public void onItemSelected(int itemPosition, boolean fromUser) {
        // Forwards decoration events unchanged, so sortListener must have been set.
        sortListener.onItemSelected(itemPosition, fromUser);
    }

    @Override
    public void onLoadMore() {
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(false);
    }
}
