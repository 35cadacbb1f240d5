/*
 * Shown after a normal withdrawal returns code 700. It sets the toolbar title, loads one image
 * whose URL comes from the server, and offers two links, one to the quota list and one to the
 * invite screen. The image request starts right after binding in onCreate, so the image field is
 * already set when the callback uses it.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.org.lovemoney_android.R;

public class WithdrawFailActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_fail);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "提现失败", "");
        loadPic();
    }

    @OnClick({R.id.tv_edu, R.id.tv_yaoqing})
    public void onViewClicked(View view) {
        // Both links open a new screen on top of this one without finishing it.
        switch (view.getId()) {
            case R.id.tv_edu: //额度
                startActivity(new Intent(getApplicationContext(), VipWithdrawMoneyList.class));
                break;
            case R.id.tv_yaoqing://跳转邀请页面
                startActivity(new Intent(getApplicationContext(), YaoQingActivity2.class));
                break;
        }
    }

    private void loadPic() {
        // Sends no parameters, not even a token; on code 200 the returned string is loaded into
        // the image, and any other code leaves the view as the layout set it.
        OkGo.post("https://api.example/loveMoney/makeMoneyApi/getPic")
                .execute(new DialogCallback<BaseResponse<String>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        BaseResponse<String> result = response.body();
                        if (result.getCode() == 200) {
                            String imgUrl = result.getData();
                            // Glide is given the application context, so the load is not tied to
                            // this activity's lifecycle.
                            Glide.with(getApplicationContext())
                                    .load(imgUrl)
                                    .into(image);

                        }
                    }
                });
    }
}
