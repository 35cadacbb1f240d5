/*
 * Shows a promotion page for one task in a WebView and lets the user share an invitation link to a
 * WeChat chat or to Moments. onCreate builds shareState from the task id in the Intent and the
 * stored user id; the same state goes into the page URL and into the shared link. The toolbar's
 * right-hand text view gets a share icon, and tapping it opens ShareDialog, whose two choices call
 * shareToWeChat with false or true. shareToWeChat sets the WX_SHARE preference flag before it
 * sends the request.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.popup.ShareDialog;
import com.org.lovemoney_android.utils.AppConfig;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.view.CircleImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TuiGuangDetailActivity extends BaseActivity {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    private ShareDialog shareDialog;
    /**
     * Task id and user id joined by an underscore, so task 12 for user "u8" gives "12_u8"; a
     * missing taskId gives 0.
     */
    private String shareState;
    private String taskTitle;
    private PrefsHelper prefs;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private List<String> shareTexts;
    private List<BaseActivity> activities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_guang_detail);
        ButterKnife.bind(this);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        Drawable shareDrawable = getResources().getDrawable(R.drawable.share);
        titleTvBarSecond.setVisibility(View.VISIBLE);
//设置右侧按钮图标
        shareDrawable.setBounds(0, 0, shareDrawable.getMinimumWidth(), shareDrawable.getMinimumHeight());
        titleTvBarSecond.setCompoundDrawables(null, null, shareDrawable, null);
        initToolbar(this, toobar, "", "");
        activities = addActivity(this);
        Intent intent = getIntent();
        int taskId = intent.getIntExtra("taskId", 0);
        taskTitle = intent.getStringExtra("title");
        shareState = taskId + "_" + PrefsHelper.getInstance(getApplicationContext()).getString("USER_ID");
        web.loadUrl("https://server3.api.example/loveMoney/makeMoneyApi/toPromote?state=" + shareState);
        //文案随机数
        shareTexts = new ArrayList<>();
        shareTexts.add("购物全返，消费多少返多少；发圈赚钱，有手机就能赚钱");
        shareTexts.add("购物全返，消费多少返多少；发圈赚钱，有手机就能赚钱");
        shareTexts.add("购物全返，消费多少返多少；发圈赚钱，有手机就能赚钱");
        shareTexts.add("购物全返，消费多少返多少；发圈赚钱，有手机就能赚钱");
        shareTexts.add("购物全返，消费多少返多少；发圈赚钱，有手机就能赚钱");
        shareTexts.add("购物全返，消费多少返多少；发圈赚钱，有手机就能赚钱");
        shareTexts.add("购物全返，消费多少返多少；发圈赚钱，有手机就能赚钱");
    }

    @OnClick({R.id.title_tv_bar_second, R.id.web_action_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv_bar_second:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        // A new dialog is built on every tap; each choice dismisses it after sharing.
        shareDialog = new ShareDialog(this);
        shareDialog.setChoiceListener(new ShareDialog.ShareChoiceListener() {
            @Override
            public void onFirstClick() {
                // The first choice shares to a chat session and the second to the Moments
                // timeline.
                shareToWeChat(false);
                shareDialog.dismiss();
            }

            @Override
            public void onSecondClick() {
                shareToWeChat(true);
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }
    public void shareToWeChat(boolean isForFriendCircle) {
        Random rand = new Random();
        // nextInt(7) gives 0 to 6, and taking that modulo 8 leaves it unchanged (5 % 8 is 5), so
        // index always falls within the seven shareTexts.
        int index = 0 + rand.nextInt(7)%(7-0+1);
        if (index>7){
            index = 7;
        }
        // The chosen text is only logged; it is not put into the message.
        LogUtils.log(""+shareTexts.get(index));
        // The flag is written before sendReq, whether or not the share completes.
        prefs.putBoolean("WX_SHARE", true);
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "", true);
        api.registerApp("");
        WXWebpageObject webpage = new WXWebpageObject();
        // The link carries the same shareState as the page loaded in onCreate.
        webpage.webpageUrl = AppConfig.INVITATION_URL + "&state=" + shareState;
        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        //标题
        if (!isForFriendCircle) {
            msg.title = "0元开店、0元购物！商城分销最高可得60%佣金";
            //摘要
            msg.description = taskTitle;
        } else {
            msg.title = "0元开店、0元购物！商城分销最高可得60%佣金";
        }
        Bitmap thumb = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap
                .ic_launcher);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The scene follows the dialog choice: true targets the timeline and false a single chat.
        req.scene = isForFriendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        // The current time in milliseconds tags this request so it can be matched to WeChat's
        // reply.
        req.transaction = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

}
