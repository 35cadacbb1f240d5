/*
 * Receives WeChat SDK callbacks and turns a successful login into an account binding on the app's
 * server. onResp reads and clears the WX_SHARE preference. A share result or any non-OK code just
 * closes the screen. An OK login starts a chain of three requests, each launched from the previous
 * one's success callback: code to access token, token to user info, then openid and nickname with
 * the stored USER_TOKEN to bindWx. On result 200 an EventBus TextPairValue is posted; otherwise
 * the server message is shown.
 */
package com.org.lovemoney_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.NoLoadingCallback;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.event.TextPairValue;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private PrefsHelper spUtils;
    private String userId;
    /**
     * Copy of WX_SHARE taken in onResp; true means the response belongs to a share rather than a
     * login.
     */
    private boolean shareFlag;
    /**
     * Read in onResp before the request chain starts, then sent by bindWxAccount as accessToken.
     */
    private String userToken;
    /**
     * Set to the newest instance in onCreate and not cleared here, so it can still point at a
     * finished activity.
     */
    public static Activity activeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx);
        activeActivity = this;
        spUtils = PrefsHelper.getInstance(getApplicationContext());

        userId = spUtils.getString("USER_ID");
        // The true argument turns on signature checking.
        wxApi = WXAPIFactory.createWXAPI(this,"", true);
        wxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just delivered.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.logError("微信的openId 111= " + req.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.log("" + resp.errCode);
        shareFlag = spUtils.getBoolean("WX_SHARE", false);
        // Clearing right after reading means the next response counts as a login unless the flag
        // is set again.
        spUtils.putBoolean("WX_SHARE", false);
        userToken = spUtils.getString("USER_TOKEN");
        // Only ERR_OK goes further; user cancel, communication error and all other codes just
        // finish.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (shareFlag) {
                    finish();
                } else {
                    //SendAuth.Resp就是第一步获取的CODE，用于第二步获取Access_Token
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    requestAccessToken("", "", "authorization_code", authResp.code);
                }

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                finish();
                break;
            default:
                finish();
                break;
        }

    }

    /**
     * Exchanges the one-time authorization code for an access token. A body without openid is
     * WeChat's error reply, so the activity closes.
     */
    public void requestAccessToken(String appid, String secret, String grant_type, String code) {
        OkGo.<String>post("https://api.weixin.qq.com/sns/oauth2/access_token")
                .params("appid", appid)
                .params("secret", secret)
                .params("grant_type", grant_type)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        JsonParser parser = new JsonParser();
                        JsonObject jobj = parser.parse(response.body()).getAsJsonObject();
                        if (!jobj.has("openid")) {
                            //失败时只有 errcode 和 errmsg
                            finish();
                            return;
                        }
                        String openid = jobj.get("openid").getAsString();
                        String access_token = jobj.get("access_token").getAsString();
                        String refresh_token = jobj.get("refresh_token").getAsString();

                        // Only openid and access_token are passed on, because the user info call
                        // needs exactly these two.
                        requestUserInfo(openid,access_token);
                    }
                });
    }
    /**
     * Fetches the profile for this openid; a reply without openid ends the flow the same way as
     * the token step.
     */
    private void requestUserInfo(String openid,String accessToken){
        OkGo.<String>post("https://api.weixin.qq.com/sns/userinfo")
                .params("openid", openid)
                .params("access_token", accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        JsonParser parser = new JsonParser();
                        JsonObject jobj = parser.parse(response.body()).getAsJsonObject();
                        if (!jobj.has("openid")) {
                            //失败时只有 errcode 和 errmsg
                            finish();
                            return;
                        }
                        String openid = jobj.get("openid").getAsString();
                        String nickname = jobj.get("nickname").getAsString();

                        // The openid becomes bindWxAccount's code argument and is sent to the
                        // server under the name code.
                        bindWxAccount(openid,nickname);
                    }
                });
    }

    /**
     * Inside the callback, a local int named code shadows this parameter and holds the server's
     * result code.
     */
    private void bindWxAccount(String code, final String nickName){
        OkGo.<BaseResponse<String>>post("https://server3.example/loveMoney/makeMoneyApi/bindWx")
                .params("code",code)
                .params("accessToken",userToken)
                .params("nickName",nickName)
                .execute(new NoLoadingCallback<BaseResponse<String>>() {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<String>> response) {
                        BaseResponse<String> responseBean = response.body();
                        int code = responseBean.getCode();
                        // The nickname is saved under WX_NAME whatever the result code is.
                        spUtils.putString("WX_NAME",nickName);
                        com.lzy.okgo.MyAdd.utils.LogUtils.log(""+code);
                        // Result 200 means the binding succeeded. Listeners get a TextPairValue
                        // whose first text, bindWx, tags the event and whose second text carries
                        // the nickname.
                        if (code == 200) {
                            EventBus eventBus = EventBus.getDefault();
                            TextPairValue event = new TextPairValue();
                            event.setFirstText("bindWx");
                            event.setSecondText(nickName);
                            eventBus.post(event);
                            spUtils.putString("", "");
                        }else {
                            ToastUtils.showShort(getApplicationContext(), responseBean.getMsg());
                            // For any other code, the server message is toasted and ErrorHandler
                            // gets the code with this activity.
                            ErrorHandler.handleErrorCode(code,WXEntryActivity.this,null);
                        }
                        // Runs on both branches, so the activity closes after every server reply.
                        finish();
                    }
                });
    }
}
