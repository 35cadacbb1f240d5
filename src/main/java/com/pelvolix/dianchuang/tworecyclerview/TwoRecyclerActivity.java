/*
 * Hosts a linked pair of lists: a left list of group names and a SortDetailFragment grid on the
 * right, both built from one network response. The "url" extra is posted with OkGo, and only a
 * response code of 200 fills the lists. A tap on the left scrolls the grid to that group's title
 * row. Selections reported back from the grid's decoration move the left highlight, and
 * skipNextScroll stops the first report after a tap from overriding it.
 */
package com.pelvolix.dianchuang.tworecyclerview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联动
 */
public class TwoRecyclerActivity extends BaseActivity implements SortSelectListener {

    private Context context;
    private RecyclerView sortRecycler;
    private LinearLayoutManager layoutManager;
    private SortAdapter sortAdapter;
    private List<SortBean.DetailBean> details;
    private SortDetailFragment detailFragment;
    /**
     * Group index from the last left-hand tap.
     */
    private int selectedIndex;
    /**
     * Set on a tap and cleared by the next selection that is not a tap, which then leaves the left
     * highlight alone.
     */
    private boolean skipNextScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_recycler);
        Toolbar toobar = findViewById(R.id.toobar);
        context = this;
        initToolbar(this, toobar, "", "");

        String url = getIntent().getStringExtra("url");
        initRecycler();
        loadSortData(url);
    }

    private void loadSortData(String url) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log(url + "");
        OkGo.post(url).execute(new DialogCallback<BaseResponse<SortBean>>(getCurrentActivity(), false) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<SortBean>> response) {
                int code = response.body().getCode();
                if (code == 200) {
                    details = response.body().getData().getDetail();
                    bindSortList(details);
                }
            }
        });
    }



    /**
     * 加载分类请求结果
     */
    private void bindSortList(List<SortBean.DetailBean> data) {

        List<String> typeNames = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            typeNames.add(data.get(i).getGoodTypeName());
        }
        //左侧adapter
        sortAdapter = new SortAdapter(context, typeNames, new ItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                // Taps are ignored until the detail fragment exists.
                if (detailFragment != null) {
                    skipNextScroll = true;
                    selectedIndex = position;
                    selectGroup(position, true);
                }
            }
        });
        sortRecycler.setAdapter(sortAdapter);
        //右侧
        showDetailFragment(data);
    }

    public void showDetailFragment(List<SortBean.DetailBean> data) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        detailFragment = new SortDetailFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this list back under the same "right" key.
        bundle.putSerializable("right", (Serializable) data);
        detailFragment.setArguments(bundle);
        // The listener is set before the commit so the fragment already has it when it builds its
        // decoration.
        detailFragment.setSortListener(this);

        transaction.add(R.id.lin_fragment, detailFragment);
        transaction.commit();
    }

    /**
     * 根据选择position设定选择项
     */
    private void selectGroup(int position, boolean fromOnclick) {

        if (fromOnclick) {
            sortAdapter.setSelectedPosition(position);
            int count = 0;
            // Each earlier group takes one title row plus its item rows, so a group's title sits
            // at the earlier item counts plus its own index. For example, groups of 2 and 3 items
            // put group 2's title at 2 + 3 + 2 = 7.
            for (int i = 0; i < position; i++) {
                count += details.get(i).getSecondTypeList().size();
            }
            detailFragment.selectSortPosition(count + position);
            // The tag is the group index as a string, matching the ids the fragment gives its
            // rows.
            ItemHeaderDecoration.setCurrentTag(String.valueOf(selectedIndex));
            return;
        }
        // Uses up one pending skip so the selection reported during the tap's own scroll does not
        // move the highlight.
        if (skipNextScroll) {
            skipNextScroll = false;
        } else {
            sortAdapter.setSelectedPosition(position);
        }
        ItemHeaderDecoration.setCurrentTag(String.valueOf(position));
    }

    private void initRecycler() {
        sortRecycler = findViewById(R.id.rv_sort);
        layoutManager = new LinearLayoutManager(context);
        sortRecycler.setLayoutManager(layoutManager);
    }

    @Override
    public void onItemSelected(int itemPosition, boolean fromUser) {
        // fromUser decides which branch of selectGroup runs.
        selectGroup(itemPosition, fromUser);
    }
}
