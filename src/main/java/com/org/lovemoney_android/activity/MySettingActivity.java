/*
 * Runs the signed-in user's settings screen: the avatar, nickname, password, linked Alipay and
 * WeChat accounts, the address screen and logout. Profile values are read from PrefsHelper in
 * onCreate and onResume, and written back there when a server reply or an EventBus event reports a
 * change. A new avatar goes from the image picker result through compression and ImageUploadHelper
 * into resultHandler, which then sends the uploaded head to the editCustomer endpoint. Alipay
 * binding first fetches a sign string from the server. It then runs PayTask on a worker thread,
 * and the result map comes back through resultHandler to bindAliPay.
 */
package com.org.lovemoney_android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;
import com.nanchen.compresshelper.StringUtil;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.event.TextPairValue;
import com.org.lovemoney_android.event.ValueBase;
import com.org.lovemoney_android.popup.SettingEditPopup;
import com.org.lovemoney_android.utils.AuthResult;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.ImageLoader;
import com.org.lovemoney_android.utils.ImageUploadHelper;
import com.org.lovemoney_android.utils.PayResult;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.StringUtils;
import com.org.lovemoney_android.view.CircleImageView;
import com.elsara.picker.AreaFileProvider;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的设置页面
 */
public class MySettingActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    /**
     * llTopBar and rlTopBar are swapped as feedback: a name or password change shows rlTopBar and
     * hides llTopBar, and hideBarRunnable restores them one second later.
     */
    @BindView(R.id.ll_top_bar)
    View llTopBar;
    @BindView(R.id.rl_top_bar)
    View rlTopBar;

    /**
     * Registered in onCreate and unregistered in onDestroy; while registered it delivers events to
     * settingNameAndPw, which updates the views bound above.
     */
    private EventBus eventBus;
    private PrefsHelper prefs;
    /**
     * List returned by addActivity, handed on to SettingEditPopup and
     * ErrorHandler.handleErrorCode.
     */
    private List<BaseActivity> activities;
    /**
     * Read once in onCreate and sent by bindAliPay and updateCustomerInfo; it is not re-read if
     * the stored token changes while this screen is open.
     */
    private String accessToken;

    @SuppressLint("HandlerLeak")
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /**
                 * 授权回调
                 */
                case 125:
                    // Both wrappers parse the same result map: the status is read through
                    // PayResult and the auth code through AuthResult.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    AuthResult result = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000时绑定支付宝
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String authCode = result.getAuthCode();
                        bindAliPay(authCode);
                    } else {
                        Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                /**
                 * 上传本地头像成功开始上传头像
                 */
                case 126:
                    // The upload result is turned into a string and sent as the new head, with
                    // nickName passed as an empty string alongside it.
                    String head = msg.obj.toString();
                    String nickName = "";
                    updateCustomerInfo(nickName, head);
                    break;
                /**
                 * 上传进度
                 */
                case 127:
                    LogUtils.log("上传的进度 头像 = " + msg.obj.toString());
                    break;
            }
        }
    };
    /**
     * delayHandler holds at most one pending hideBarRunnable, because callers remove it before
     * posting it again and onDestroy removes it so it cannot touch views after the screen is gone.
     */
    private Handler delayHandler = new Handler();
    private Runnable hideBarRunnable = new Runnable() {
        @Override
        public void run() {
            llTopBar.setVisibility(View.VISIBLE);
            rlTopBar.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "设置", "");
        prefs = PrefsHelper.getInstance(getApplicationContext());
        // The token, name and head are read once here; the Alipay and WeChat names are read in
        // onResume instead, so they refresh each time the user returns to this screen.
        accessToken = prefs.getString("USER_TOKEN");
        String nicheng = prefs.getString("USER_NAME");
        String head = prefs.getString("USER_HEARD");
        activities = addActivity(this);
        // An empty stored head falls back to the bundled def_header drawable instead of loading a
        // URL.
        if (!StringUtil.isEmpty(head)) {
            ImageLoader.displayImage(civHeader.getContext(), head, civHeader);
        } else {
            civHeader.setImageResource(R.drawable.def_header);
        }
        tvNicheng.setText(nicheng);
        // Registration happens after ButterKnife.bind, since every event handler writes to bound
        // views.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        MyApp myApp = (MyApp) getApplication();
        // The shared image picker is configured here, before any rl_header tap can open
        // ImageGridActivity.
        myApp.configImagePicker(1, false, true, true, false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        String aliName = prefs.getString("ALI_NAME");
        String wxName = prefs.getString("WX_NAME");
        tvAli.setText(aliName);
        tvWx.setText(wxName);
    }

    @OnClick({R.id.rl_header, R.id.rl_nicheng, R.id.rl_ali, R.id.rl_wx, R.id.tv_pw, R.id.tv_exit, R.id.tv_address})
    public void onViewClicked(View view) {
        // Request code 124 must match the check in onActivityResult; SettingEditPopup is given
        // mode 1 for the nickname row and mode 2 for the password row.
        switch (view.getId()) {
            case R.id.rl_header:
                Intent intent = new Intent(getApplicationContext(), ImageGridActivity.class);
                startActivityForResult(intent, 124);
                break;
            case R.id.rl_nicheng:
                new SettingEditPopup(this, activities, 1, toobar).toggleShow(this, toobar);
                break;
            case R.id.rl_ali:
                requestBindSign();
                break;
            case R.id.rl_wx:
                bindWeChat();
                break;
            case R.id.tv_pw:
                new SettingEditPopup(this, activities, 2, toobar).toggleShow(this, toobar);
                break;
            case R.id.tv_exit:
                logout();
                break;
            case R.id.tv_address:
                // The "from" extra tells AdressActivity which screen opened it.
                Intent addIntent = new Intent(getApplicationContext(), AdressActivity.class);
                addIntent.putExtra("from", "MySettingActivity");
                startActivity(addIntent);
                break;
        }
    }

    private void logout() {
        // Every session key, including the token and both linked-account entries, is removed
        // before the stored files path is deleted; finish() then only closes this screen and
        // starts nothing else.
        prefs.remove("LOGIN_STATE");
        prefs.remove("USER_BLANCE");
        prefs.remove("USER_ID");
        prefs.remove("USER_INVIT");
        prefs.remove("USER_NAME");
        prefs.remove("PARENT_ID");
        prefs.remove("USER_HEARD");
        prefs.remove("USER_PHONE");
        prefs.remove("USER_TOKEN");
        prefs.remove("ALI_NAME");
        prefs.remove("ALI_ID");
        prefs.remove("WX_ID");
        prefs.remove("WX_NAME");
        prefs.remove("VIPFLAG");
        prefs.remove("VIPDATE");
        // The result of File.delete is ignored, so logout goes on whether or not the path existed
        // or was removed.
        String path = AreaFileProvider.getFilesPath(getApplicationContext());
        deleteLocalFile(path);
        finish();
    }

    private void deleteLocalFile(String path) {
        File file = new File(path);
        if (file.exists())
            file.delete();
    }

    /**
     * 设置名字、密码和绑定微信的回调
     */
    @Subscribe
    public void settingNameAndPw(ValueBase event) {
        // Every ValueBase delivered here is cast to TextPairValue: the first text chooses the
        // action ("name", "pw" or "bindWx") and the second carries its value. Any other first text
        // is ignored.
        TextPairValue stringEvent = (TextPairValue) event;
        String what = stringEvent.getFirstText();
        String value = stringEvent.getSecondText();
        if (what.equals("name")) {
            // Cancelling before posting again restarts the one-second timer; for two renames 500
            // ms apart, the bars are restored 1000 ms after the second rename.
            llTopBar.setVisibility(View.GONE);
            rlTopBar.setVisibility(View.VISIBLE);
            if (delayHandler != null && hideBarRunnable != null) {
                delayHandler.removeCallbacks(hideBarRunnable);
            }
            prefs.putString("USER_NAME", value);
            tvNicheng.setText(value);
            delayHandler.postDelayed(hideBarRunnable, 1000);
        } else if (what.equals("pw")) {
            llTopBar.setVisibility(View.GONE);
            rlTopBar.setVisibility(View.VISIBLE);
            if (delayHandler != null && hideBarRunnable != null) {
                delayHandler.removeCallbacks(hideBarRunnable);
            }
            delayHandler.postDelayed(hideBarRunnable, 1000);
        } else if (what.equals("bindWx")) {
            // An empty WeChat value still marks the row as bound with a fixed label; otherwise the
            // given name is shown.
            if (StringUtils.isEmpty(value)) {
                tvWx.setText("已绑定");
            } else {
                tvWx.setText(value);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on a subscriber that is no longer
        // registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // Drops a pending bar restore so it cannot run after destruction.
        if (delayHandler != null && hideBarRunnable != null) {
            delayHandler.removeCallbacks(hideBarRunnable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择器返回的结果
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 124) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //压缩图片
                if (images != null && images.size() > 0) {
                    // Each selected image is compressed and uploaded on its own, so each
                    // successful upload produces its own 126 message and its own
                    // updateCustomerInfo call.
                    int size = images.size();
                    for (int i = 0; i < size; i++) {
                        ImageItem imageItem = images.get(i);
                        String path = imageItem.path;
                        Log.i("选择图片的路径 =", path);
                        File sourceFile = new File(path);
                        // The compressed copy, not the original file, is what gets uploaded.
                        File newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(sourceFile);
                        ImageUploadHelper.upload(resultHandler, newFile.getPath(), 126, 127);
                    }
                }
            }
        }
    }

    /**
     * 绑定微信信息
     */
    private void bindWeChat() {
        // registerApp must come before sendReq. This method only sends the authorization request;
        // the bound name is shown when a "bindWx" event reaches settingNameAndPw.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }


    private void requestBindSign() {
        // The sign request carries no parameters. Only a 200 reply moves on to authWithAlipay, and
        // other codes get no feedback here.
        final String url = "https://server.example/loveMoney/makeMoneyApi/bindSign";
        final PostRequest<BaseResponse<String>> request = OkGo.<BaseResponse<String>>post(url);
        request.execute(new DialogCallback<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<String>> response) {
                int code = response.body().getCode();
                if (code == 200) {
                    String authInfo = response.body().getData();
                    authWithAlipay(authInfo);
                }
            }
        });
    }

    /**
     * 绑定支付宝
     */
    private void bindAliPay(String authCode) {
        // The Alipay auth code is sent together with the stored token. On 200 the returned data is
        // the display name, saved as ALI_NAME; ALI_ID is set to the fixed value "ali". Any other
        // code shows the server message and goes to ErrorHandler.
        final String url = "https://server.example/loveMoney/makeMoneyApi/bindAliPay";
        final PostRequest<BaseResponse<String>> request = OkGo.<BaseResponse<String>>post(url)
                .params("code", authCode).params("accessToken", accessToken);
        request.execute(new DialogCallback<BaseResponse<String>>(this, true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<String>> response) {
                BaseResponse<String> base = response.body();
                int code = base.getCode();
                if (code == 200) {
                    String name = base.getData();
                    prefs.putString("ALI_NAME", name);
                    prefs.putString("ALI_ID", "ali");
                    tvAli.setText(name);
                } else {
                    ToastUtils.showShort(getApplicationContext(), base.getMsg());
                    ErrorHandler.handleErrorCode(code, MySettingActivity.this, activities);
                }
            }
        });
    }

    /**
     * 在子线程中调起支付宝授权
     */
    private void authWithAlipay(String info) {
        LogUtils.log("支付宝 info = " + info);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 waits for the Alipay flow to finish, so it runs on its own thread; its
                // result map goes back to the main thread as what 125.
                PayTask alipay = new PayTask(MySettingActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = 125;
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * The head is final so the response callback can reuse it. On 200 it is loaded into civHeader
     * and saved as USER_HEARD, and the server message is toasted in every case.
     */
    private void updateCustomerInfo(String nickName, final String head) {
        final String url = "https://server.example/loveMoney/makeMoneyApi/editCustomer";
        final PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post(url)
                .params("accessToken", accessToken)
                .params("nickName", nickName)
                .params("head", head);
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<BaseBean>> response) {
                BaseResponse<BaseBean> base = response.body();
                int code = base.getCode();
                String msg = base.getMsg();
                if (code == 200) {
                    Glide.with(getApplicationContext()).load(head).into(civHeader);
                    prefs.putString("USER_HEARD", head);
                } else {
                    ErrorHandler.handleErrorCode(code, MySettingActivity.this, activities);
                }
                com.lzy.okgo.MyAdd.utils.LogUtils.log("提示 =-" + msg);
                ToastUtils.showShort(getApplicationContext(), msg);
            }
        });
    }

}
