/*
 * Shows every community theme in a list, and opens ThemeTieZiActivity for the theme the user taps.
 * The list is fetched once, by a GET in onCreate. The reply is copied into the themes list, which
 * is the same list the adapter holds, and the adapter is then told to redraw. Pull-to-refresh and
 * load-more are both switched off, so this first load is the only one.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.MoreThemeAdapter;
import com.org.lovemoney_android.bean.CommunityThemeBean;

import java.util.ArrayList;

public class MoreThemeActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    /**
     * The adapter keeps this exact list instance, so it is changed in place (clear and addAll) and
     * never replaced.
     */
    private ArrayList<CommunityThemeBean.ThemeBean> themes = new ArrayList<>();
    MoreThemeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiezi_huifu_layout);
        ButterKnife.bind(this);
        initToolbar(MoreThemeActivity.this, toobar, "主题", "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(MoreThemeActivity.this);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new MoreThemeAdapter(R.layout.list_item_more_theme, themes);
        swipeTarget.setAdapter(adapter);

        // With both gestures off, the list cannot be reloaded from this screen after the first
        // request.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MoreThemeActivity.this, ThemeTieZiActivity.class);
                // The position indexes themes directly, which works because the adapter shows that
                // same list. Theme id and name are passed on as extras.
                intent.putExtra("themeId", themes.get(position).getThemeId());
                intent.putExtra("themeName", themes.get(position).getThemeName());
                startActivity(intent);
            }
        });

        // Runs after the adapter is attached, so the reply has an adapter to notify.
        loadThemeList();

    }

    private void loadThemeList() {
        OkGo.<BaseResponse<CommunityThemeBean>>get("https://server3.example/loveMoney/makeMoneyApi/getMoreThemeList")
                .execute(new DialogCallback<BaseResponse<CommunityThemeBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CommunityThemeBean>> response) {
                        BaseResponse<CommunityThemeBean> body = response.body();
                        int statusCode = body.getCode();
                        if (statusCode == 200) {
                            CommunityThemeBean communityThemeBean = body.getData();
                            ArrayList<CommunityThemeBean.ThemeBean> detail = (ArrayList<CommunityThemeBean.ThemeBean>) communityThemeBean.getDetail();
                            // A null detail keeps whatever the list held before, but the adapter
                            // is still notified.
                            if (detail != null) {
                                themes.clear();
                                themes.addAll(detail);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // For a non-200 code the list stays as it is and only the server
                            // message is shown.
                            ToastUtils.showShort(MoreThemeActivity.this, body.getMsg());
                        }
                    }
                });
    }
}
