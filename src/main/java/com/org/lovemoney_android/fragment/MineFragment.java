/*
 * Shows the user's profile screen: avatar, name and membership state, and sends taps on its
 * entries to other screens. On each resume it rereads the login flag, user id, avatar source and
 * name from PrefsHelper. Only when logged in does it post the user id to the server and, from the
 * reply, toggle the member badge, the buy-membership button and the end-date text. The click
 * handler rereads the login flag on every tap, so a logged-out user is sent to LoginActivity
 * instead of the chosen screen. ButterKnife fills the view fields in createView and clears them in
 * onDestroyView, which is why the network callback checks them for null.
 */
package com.org.lovemoney_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.StringUtil;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.FanKuiActivity;
import com.org.lovemoney_android.activity.LoginActivity;
import com.org.lovemoney_android.activity.MessageActivitty;
import com.org.lovemoney_android.activity.MineOrderActivity;
import com.org.lovemoney_android.activity.MyIssueActivity;
import com.org.lovemoney_android.activity.MyPurseActivity;
import com.org.lovemoney_android.activity.MySettingActivity;
import com.org.lovemoney_android.activity.MyTaskActivity;
import com.org.lovemoney_android.activity.MyTuanDuiActivity;
import com.org.lovemoney_android.activity.VIPActivity;
import com.org.lovemoney_android.activity.YaoQingActivity2;
import com.org.lovemoney_android.bean.MyVIPBean;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.view.CircleImageView;

/**
 * Description:我的  .
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_ren_wu)
    ImageView ivRenWu;
    @BindView(R.id.view_point)
    View viewPoint;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.iv_buy_vip)
    ImageView iv_buy_vip;
    @BindView(R.id.tv_user_time)
    TextView tv_user_time;
    /**
     * Read from prefs in onResume just before loadVipInfo sends it, so the request always carries
     * the id stored at the latest resume.
     */
    private String userId;
    Unbinder unbinder;
    /**
     * Cached login flag, refreshed both in onResume and at the start of every click.
     */
    private boolean isLoggedIn;
    /**
     * Set in createView; onResume and the click handler dereference it, so createView must have
     * run before either.
     */
    private PrefsHelper prefs;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        prefs = PrefsHelper.getInstance(getContext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 是否登录
        isLoggedIn = prefs.getBoolean("LOGIN_STATE", false);
        // Blank or absent values are not filtered here; the name below is shown as stored.
        userId = prefs.getString("USER_ID");
        String head = prefs.getString("USER_HEARD");
        String userName = prefs.getString("USER_NAME");
        // An empty avatar value sets the default drawable explicitly, so a picture left from an
        // earlier user does not stay after logout.
        if (!StringUtil.isEmpty(head)) {
            Glide.with(getActivity()).load(head).into(civHeader);
        } else {
            civHeader.setImageResource(R.drawable.def_header);
        }
        //显示用户名
        tvUserName.setText(userName);
        // The logged-out branch hides all three membership views, so no member state from a
        // previous session stays visible.
        if (isLoggedIn) {
            //判断用戶是否为会员
            loadVipInfo();
        } else {
            iv_vip.setVisibility(View.GONE);
            iv_buy_vip.setVisibility(View.GONE);
            tv_user_time.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Eleven views route here; the avatar is among them but has no case below, so when logged in
     * it falls to default and does nothing.
     */
    @OnClick({R.id.tv_fankui, R.id.rl_fabu, R.id.iv_buy_vip, R.id.rl_ren_wu, R.id.tv_shezhi,
            R.id.tv_order, R.id.civ_header, R.id.tv_xioaxi, R.id.tv_qiaobo, R.id.tv_tuandui, R.id.tv_yaoqing})
    public void onViewClicked(final View view) {
        // 是否登录
        isLoggedIn = prefs.getBoolean("LOGIN_STATE", false);
        // When logged out, every listed view, including the avatar, opens the login screen instead
        // of its target.
        if (isLoggedIn) {
            switch (view.getId()) {
                case R.id.tv_fankui:
                    startActivity(new Intent(getContext(), FanKuiActivity.class));
                    break;
                case R.id.rl_fabu:
                    startActivity(new Intent(getContext(), MyIssueActivity.class));
                    break;
                case R.id.iv_buy_vip:
                    startActivity(new Intent(getContext(), VIPActivity.class));
                    break;
                case R.id.rl_ren_wu:
                    startActivity(new Intent(getContext(), MyTaskActivity.class));
                    break;
                case R.id.tv_shezhi:
                    startActivity(new Intent(getContext(), MySettingActivity.class));
                    break;
                case R.id.tv_order:
                    startActivity(new Intent(getContext(), MineOrderActivity.class));
                    break;
                case R.id.tv_xioaxi:
                    startActivity(new Intent(getContext(), MessageActivitty.class));
                    break;
                case R.id.tv_qiaobo:
                    startActivity(new Intent(getContext(), MyPurseActivity.class));
                    break;
                case R.id.tv_tuandui:
                    startActivity(new Intent(getContext(), MyTuanDuiActivity.class));
                    break;
                case R.id.tv_yaoqing:
                    startActivity(new Intent(getContext(), YaoQingActivity2.class));
                    break;
                default:
                    break;
            }
        } else {
            LoginActivity.launch(getActivity());
        }

    }

    /**
     * 判断用戶是否为会员
     */
    private void loadVipInfo() {
        // Posts the user id and updates the three membership views from the reply; it is called
        // only from onResume when logged in.
        PostRequest<BaseResponse<MyVIPBean>> request = OkGo.<BaseResponse<MyVIPBean>>post("https://server3.backend.example/loveMoney/makeMoneyApi/getUserVip")
                .params("userId", userId);
        request.execute(new DialogCallback<BaseResponse<MyVIPBean>>(getActivity(), false) {

            @Override
            public void onSuccess(Response<BaseResponse<MyVIPBean>> response) {
                BaseResponse<MyVIPBean> body = response.body();
                // Only code 200 is acted on; any other code leaves the membership views as they
                // were.
                if (body.getCode() == 200) {
                    MyVIPBean info = body.getData();
                    //判断是否是vip
                    if (info.getVipFlag() == 1) {
                        // The reply can arrive after onDestroyView has nulled the bound fields, so
                        // views are touched only while still bound.
                        if (iv_vip != null) {
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_buy_vip.setVisibility(View.GONE);
                            tv_user_time.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (iv_vip != null) {
                            iv_vip.setVisibility(View.GONE);
                            iv_buy_vip.setVisibility(View.VISIBLE);
                            tv_user_time.setVisibility(View.GONE);
                        }
                    }

                    if (tv_user_time != null) {
                        // Appending an empty string turns the end date into text. It is set for
                        // non-members too, but their date view is hidden.
                        tv_user_time.setText(info.getVipEndDate() + "");
                    }
                }
            }
        });
    }

}
