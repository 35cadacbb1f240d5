/*
 * Shows HTML content in a WebView, choosing the source by the integer "type" extra. Types 1 and 2
 * fetch a server setting (keys 5 and 6) through loadSetting. Type 3 renders the cover description
 * of a passed carousel item. Type 4 fetches a notice by id through loadNoticeDetail and also shows
 * its title. Type 5 renders HTML and a title passed directly. The toolbar is set once after the
 * branch; the asynchronous responses later update only the WebView and the notice title.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.FirstPagerLunBoBean;
import com.org.lovemoney_android.bean.NoticeBean;
import com.org.lovemoney_android.bean.WebViewBean;
import com.org.lovemoney_android.utils.HtmlLoader;

import java.util.List;

//公告 任务发布协议
public class WebViewActivity extends BaseActivity {


    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;
    private List<BaseActivity> activityList;
    /**
     * Toolbar title chosen by the type branch before initToolbar runs. It stays null for type 0 or
     * an unknown type; for type 5 it is the "title" extra, null if absent.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no branch, so nothing is loaded into the WebView.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {  //任务发布协议
            title = "任务发布协议";
            loadSetting(5);
        } else if (type == 2) {
            title = "";
            loadSetting(6);
        } else if (type == 3) {
            title = "";
            // Type 3 requires a FirstPagerLunBoBean.DetailBean put as a Serializable under "data".
            // The cast and getCoverDesc need it to be present.
            FirstPagerLunBoBean.DetailBean data = (FirstPagerLunBoBean.DetailBean) intent.getSerializableExtra("data");
            String descriptionHtml = data.getCoverDesc();//网页内容
            HtmlLoader.loadHtml(web, descriptionHtml, false);

        } else if (type == 4) {
            //公告详情
            title = "";
            // Defaults to 0 when absent, and is sent to the server as is.
            int noticeId = intent.getIntExtra("noticeId", 0);
            loadNoticeDetail(noticeId);

        } else if (type == 5) {
            //通用界面
            String data = intent.getStringExtra("data");
            String pageTitle = intent.getStringExtra("title");
            HtmlLoader.loadHtml(web, data, false);
            this.title = pageTitle;
        }
        activityList = addActivity(this);
        // Runs after the branches so it sees the title they chose. Later network responses do not
        // change the toolbar.
        initToolbar(this, toobar, title, "");

    }


    /**
     * Posts the setting key and, on code 200, renders the returned context field as HTML.
     * Otherwise it shows the server's message as a toast and leaves the WebView unloaded.
     */
    private void loadSetting(int type) {
        String url = "https://server3.example/loveMoney/makeMoneyApi/getSetting";
        PostRequest<BaseResponse<WebViewBean>> request = OkGo.<BaseResponse<WebViewBean>>post(url)
                .params("", type);
        request.execute(new DialogCallback<BaseResponse<WebViewBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<WebViewBean>> response) {
                BaseResponse<WebViewBean> body = response.body();
                int code = body.getCode();
                if (code == 200) {
                    WebViewBean data = body.getData();
                    String content = data.getContext();
                    HtmlLoader.loadHtml(web, content, false);
                } else {
                    String msg = body.getMsg();
                    ToastUtils.showShort(getApplicationContext(), msg);
                }


            }
        });

    }

    //公告详情
    private void loadNoticeDetail(int noticeId) {
        String url = "https://server3.example/loveMoney/makeMoneyApi/noticeDetail";
        PostRequest<BaseResponse<NoticeBean.DetailNoticeBean>> request = OkGo.<BaseResponse<NoticeBean.DetailNoticeBean>>post(url)
                .params("noticeId", noticeId);
        request.execute(new DialogCallback<BaseResponse<NoticeBean.DetailNoticeBean>>(this, false) {

            @Override
            public void onSuccess(Response<BaseResponse<NoticeBean.DetailNoticeBean>> response) {
                BaseResponse<NoticeBean.DetailNoticeBean> body = response.body();
                int code = body.getCode();
                if (code == 200) {
                    NoticeBean.DetailNoticeBean data = body.getData();
                    String noticeContent = data.getNoticeContent();
                    HtmlLoader.loadHtml(web, noticeContent, false);
                    // The notice title view is made visible only on this path, once the detail has
                    // arrived.
                    tv_notice_title.setVisibility(View.VISIBLE);
                    tv_notice_title.setText(data.getNoticeTitle());
                } else {
                    String msg = body.getMsg();
                    ToastUtils.showShort(getApplicationContext(), msg);
                }


            }
        });
    }


}
