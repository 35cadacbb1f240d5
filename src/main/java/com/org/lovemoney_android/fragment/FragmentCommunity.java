/*
 * Community tab screen: it inflates its layout, hooks the theme and message entries to one click
 * handler, and fills a child container with a post list fragment. The message entry is gated on
 * the stored LOGIN_STATE flag, which ErrorHandler removes when a token is rejected, so after that
 * a tap leads to the login screen instead.
 */
package com.org.lovemoney_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.CommunityMamageiActivity;
import com.org.lovemoney_android.activity.LoginActivity;
import com.org.lovemoney_android.activity.MoreThemeActivity;
import com.org.lovemoney_android.utils.PrefsHelper;

/**
 * 社区：热门帖子，主题与社区消息的入口
 */
public class FragmentCommunity extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in createView before any click listener is attached, so onClick can rely on it
     * being set.
     */
    private PrefsHelper prefs;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        prefs = PrefsHelper.getInstance(getContext());
        view.findViewById(R.id.tv_theme).setOnClickListener(this);
        view.findViewById(R.id.tv_message).setOnClickListener(this);
        return view;
    }

    /**
     * replace rather than add drops any fragment already in fl_tiezi, so running this again does
     * not stack a second list.
     */
    @Override
    protected void initView() {
        //热门帖子
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_tiezi, TieZiFragment.newInstance("1"))
                .commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_theme: //主题
                startActivity(new Intent(getContext(), MoreThemeActivity.class));
                break;
            case R.id.tv_message: //我的社区消息
                if (prefs.getBoolean("LOGIN_STATE", false)) {
                    startActivity(new Intent(getContext(), CommunityMamageiActivity.class));
                } else {
                    LoginActivity.launch(getActivity());
                }
                break;
            default:
                break;
        }
    }
}
