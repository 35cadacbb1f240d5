/*
 * Invite screen. It reads the stored invitation code, builds the invite link by appending that
 * code to AppConfig.INVITATION_URL, and shows both. Tapping share opens ShareDialog, whose two
 * choices send the link to WeChat as a chat message or as a Moments post.
 */
package com.org.lovemoney_android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.popup.ShareDialog;
import com.org.lovemoney_android.utils.AppConfig;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 邀请好友：我的邀请码和邀请链接，分享到微信
 */
public class YaoQingActivity2 extends BaseActivity {

    private PrefsHelper prefs;
    private ShareDialog shareDialog;
    private String invitationCode;
    private String inviteUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yao_qing2);
        Toolbar toobar = findViewById(R.id.toobar);
        initToolbar(this, toobar, "邀请好友", "");
        prefs = PrefsHelper.getInstance(getApplicationContext());
        invitationCode = prefs.getString("USER_INVIT");
        // The code becomes an "invite" parameter joined with "&"; this same string is shown on
        // screen and shared.
        inviteUrl = AppConfig.INVITATION_URL + "&invite=" + invitationCode;
        ((TextView) findViewById(R.id.tv_invite_code)).setText(invitationCode);
        ((TextView) findViewById(R.id.tv_invite_link)).setText(inviteUrl);
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    private void showShareDialog() {
        // A new dialog is built on each tap.
        shareDialog = new ShareDialog(this);
        shareDialog.setChoiceListener(new ShareDialog.ShareChoiceListener() {
            @Override
            public void onFirstClick() {
                // The first choice shares to a chat (WXSceneSession), and the second to Moments
                // (WXSceneTimeline).
                shareToWeChat(false);
            }

            @Override
            public void onSecondClick() {
                shareToWeChat(true);
            }
        });
        shareDialog.show();
    }

    private void shareToWeChat(boolean isForFriendCircle) {
        // WX_SHARE is stored as true before the request is sent.
        prefs.putBoolean("WX_SHARE", true);
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "", true);
        api.registerApp("");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = inviteUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "0元开店、0元购物！商城分销最高可得60%佣金";
        // Only chat shares carry the invitation code in the description; Moments shares carry the
        // title, link and thumbnail.
        if (!isForFriendCircle) {
            msg.description = "我的邀请码：" + invitationCode;
        }
        // The launcher icon is used as the share thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = isForFriendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        // The current time in milliseconds, as a string, is the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }
}
