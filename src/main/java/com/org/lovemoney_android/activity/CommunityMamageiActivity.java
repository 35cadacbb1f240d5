/*
 * Shows the signed-in user's community page: the avatar and name from saved preferences, the fan
 * count, and badges for unread comments, replies and likes. onCreate fills the header once from
 * PrefsHelper. onResume calls loadReadCount every time the screen comes back, so the badges update
 * after the user returns from any of the five screens that onViewClicked opens. The count request
 * needs only the stored user id.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.ReadCountBean;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.view.CircleImageView;

public class CommunityMamageiActivity extends BaseActivity {
    /**
     * Read from preferences in onCreate and sent as userId with every count request.
     */
    private String userId;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.civ_header)
    CircleImageView civ_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_pingluncount)
    TextView tv_pingluncount;
    @BindView(R.id.tv_huifucount)
    TextView tv_huifucount;
    @BindView(R.id.tv_zancount)
    TextView tv_zancount;
    private PrefsHelper userPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_mamage_layout);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "社区消息管理", "");
        userPrefs = PrefsHelper.getInstance(getApplicationContext());
        userId = userPrefs.getString("USER_ID");
        String heard = userPrefs.getString("USER_HEARD");
        String name = userPrefs.getString("USER_NAME");
        // With no stored avatar URL the default header drawable is set; otherwise Glide loads the
        // URL into the round image.
        if (!TextUtils.isEmpty(heard)) {
            Glide.with(this).load(heard).into(civ_header);
        } else {
            civ_header.setImageResource(R.drawable.def_header);
        }
        tv_name.setText(name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts load here and not in onCreate, so they are fetched again each time the user
        // returns from a detail screen.
        loadReadCount();
    }

    @OnClick({R.id.tv_wodefatie, R.id.fl_pinglun, R.id.fl_huifu, R.id.fl_zan, R.id.tv_guanzhu})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_wodefatie:
                intent = new Intent(this, MyTieZiActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_pinglun:
                intent = new Intent(this, MyPingLunActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_huifu:
                intent = new Intent(this, MyHuiFuActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_zan:
                intent = new Intent(this, MyZanActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_guanzhu:
                intent = new Intent(this, MyGuanZhuActivity.class);
                startActivity(intent);
                break;

        }
    }

    //未读消息
    private void loadReadCount() {
        // Posts the user id. On code 200 the fan count is written with its label, and each of the
        // three counts shows its badge only when it is above zero. For example, a comment count of
        // 3 shows "3", while 0 hides the badge. With any other code the views keep their earlier
        // values.
        PostRequest<BaseResponse<ReadCountBean>> request = OkGo.
                <BaseResponse<ReadCountBean>>post("https://api.example/loveMoney/makeMoneyApi/getReadCount")
                .params("userId", userId);
        request.execute(new DialogCallback<BaseResponse<ReadCountBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<ReadCountBean>> response) {
                BaseResponse<ReadCountBean> baseResponse = response.body();
                if (baseResponse.getCode() == 200) {
                    tv_fensi.setText("粉丝："+baseResponse.getData().getFans());
                    //评论数量
                    int pingluncount = baseResponse.getData().getPingluncount();
                    if (pingluncount > 0) {
                        tv_pingluncount.setVisibility(View.VISIBLE);
                        tv_pingluncount.setText(baseResponse.getData().getPingluncount()+"");
                    } else {
                        // INVISIBLE rather than GONE keeps the badge's space in the layout, so the
                        // row does not shift when a count drops to zero.
                        tv_pingluncount.setVisibility(View.INVISIBLE);
                    }
                    //回复数量
                    int count = baseResponse.getData().getHuifucount();
                    if (count > 0) {
                        tv_huifucount.setVisibility(View.VISIBLE);
                        tv_huifucount.setText(baseResponse.getData().getHuifucount()+"");
                    } else {
                        tv_huifucount.setVisibility(View.INVISIBLE);
                    }
                    //点赞数量
                    int dianzancount = baseResponse.getData().getDianzancount();
                    if (dianzancount > 0) {
                        tv_zancount.setVisibility(View.VISIBLE);
                        tv_zancount.setText(baseResponse.getData().getDianzancount()+"");
                    } else {
                        tv_zancount.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }
}
