/*
 * Shows the replies under one comment: the comment itself, passed in through the launching Intent,
 * is pinned as the first list item, and pages of replies fetched by commentId follow it. onCreate
 * reads the extras, builds that head item and asks for page 1; pull-to-refresh goes back to page
 * 1, and load-more asks for the next page of 10. Tapping the bottom bar or a list item opens a
 * bottom-anchored input dialog, and after a successful send the toolbar count goes up and page 1
 * is fetched again. Both send paths check the LOGIN_STATE preference first and open LoginActivity
 * when it is false.
 */
package com.org.lovemoney_android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.HuiFuAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.HuiFuListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;

public class HuiFuActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Next page to request, counting from 1; onRefresh and a successful send reset it to 1, and
     * onLoadMore increments it.
     */
    private int page = 1;
    private int buserId;
    private int articleId;
    private int commentId;
    /**
     * Shown in the toolbar title as the count followed by 条回复; it starts from the "count" extra
     * and rises by one per successful send without refetching the server's count.
     */
    private int replyCount;
    /**
     * Read from preferences in onCreate and again in onResume, so a login completed in
     * LoginActivity is picked up before the next send.
     */
    private String userId;
    private String time;
    private String userHead;
    private String nickName;
    private String commentContent;
    /**
     * Backing list shared with the adapter: after a page-1 load, index 0 is headBean, so each list
     * position is the reply index plus one.
     */
    private ArrayList<HuiFuListBean.HuiFuBean> replies = new ArrayList<>();
    /**
     * Item built from the Intent extras to show the commented text above its replies; it is only
     * displayed, never sent to the server.
     */
    HuiFuListBean.HuiFuBean headBean;
    private HuiFuAdapter replyAdapter;
    /**
     * Holds only the latest page from the server, not the accumulated list; onLoadMore reads its
     * size to decide whether another page can exist.
     */
    private ArrayList<HuiFuListBean.HuiFuBean> replyList;
    /**
     * Rebuilt on every showReplyDialog call; the send button dismisses whichever instance is
     * current.
     */
    MaterialDialog replyDialog;
    PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiezi_huifu_layout);
        // Missing extras give 0 for the ids and null for the strings; commentId 0 would still be
        // sent as the list filter.
        articleId = getIntent().getIntExtra("articleId", 0);
        commentId = getIntent().getIntExtra("commentId", 0);
        buserId = getIntent().getIntExtra("buserId", 0);
        replyCount = getIntent().getIntExtra("count", 0);
        userHead = getIntent().getStringExtra("userHead");
        nickName = getIntent().getStringExtra("nickName");
        commentContent = getIntent().getStringExtra("commentContent");
        time = getIntent().getStringExtra("time");
        headBean = new HuiFuListBean.HuiFuBean();
        headBean.setShow(true);
        headBean.setUserHead(userHead);
        headBean.setNickName(nickName);
        headBean.setReplycontent(commentContent);
        headBean.setTime(time);
        headBean.setBreplycontent("");
        headBean.setBnickName("");
        // Binding must come before initToolbar and the view setup below, which use the bound
        // fields.
        ButterKnife.bind(this);
        initToolbar(HuiFuActivity.this, toobar, replyCount + "条回复", "");
        prefs = PrefsHelper.getInstance(getApplicationContext());
        userId = prefs.getString("USER_ID");
        ll_bottom.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(linearLayoutManager);
        // The adapter gets the same replies object that loadReplies later mutates and hands back
        // through setNewData.
        replyAdapter = new HuiFuAdapter(R.layout.list_item_huifu, replies);
        swipeTarget.setAdapter(replyAdapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Item taps pass the adapter position to showReplyDialog, which indexes replies directly,
        // head item at 0 included.
        replyAdapter.setClickListener(new HuiFuAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position) {
                if (!prefs.getBoolean("LOGIN_STATE", false)) {
                    LoginActivity.launch(HuiFuActivity.this);
                } else {
                    showReplyDialog(position);
                }

            }
        });
        // First fetch of page 1; it also inserts headBean, so the list stays empty until the first
        // response arrives.
        loadReplies(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = prefs.getString("USER_ID");
    }

    @OnClick(R.id.ll_pinglun)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pinglun:
                // Users who are not logged in go to login instead, and the dialog is not reopened
                // when they come back.
                if (!prefs.getBoolean("LOGIN_STATE", false)) {
                    LoginActivity.launch(HuiFuActivity.this);
                } else {
                    showReplyDialog(-1);
                }
                break;
        }
    }

    // position -1 comments on the head comment, any other position replies to that list item
    private void showReplyDialog(final int position) {
        // Inflated without a parent, so the XML root's layout params are not applied; the window
        // attributes set below size the dialog instead.
        View replyView = LayoutInflater.from(this).inflate(R.layout.dialog_send_layout, null);
        final AppCompatEditText etContent = replyView.findViewById(R.id.et_content);
        TextView btSend = replyView.findViewById(R.id.bt_send);
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String replyContent = etContent.getText().toString();
                // Empty text is ignored and the dialog stays open; text made only of spaces passes
                // this check and is sent.
                if (!TextUtils.isEmpty(replyContent)) {
                    replyDialog.dismiss();
                    if (position == -1) {
                        publishComment(replyContent);
                    } else {
                        replyToComment(replyContent, position);
                    }
                }
            }
        });
        replyDialog = new MaterialDialog.Builder(this)
                .customView(replyView, false)
                .build();
        // The dialog is built before this point so its Window exists; the width is set to
        // MyApp.screenWidth, and the window is pinned to the bottom with zero padding.
        WindowManager.LayoutParams params = replyDialog.getWindow().getAttributes();
        params.width = MyApp.screenWidth;
        Window window = replyDialog.getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        replyDialog.show();
    }

    @Override
    public void onRefresh() {
        // Resetting page makes loadReplies replace the list rather than append to it.
        page = 1;
        loadReplies(page);
    }

    @Override
    public void onLoadMore() {
        // A page shorter than the limit of 10 counts as the last one. For example, 7 replies on
        // the latest page end paging, while exactly 10 allow one more request that may come back
        // empty; null means no page has loaded yet.
        if (replyList == null || replyList.size() < 10) {
            ToastUtils.showShort(HuiFuActivity.this, "没有更多数据了");
            // No request runs on this path, so the load-more indicator has to be stopped here.
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            page++;
            loadReplies(page);
        }
    }

    /**
     * The parameter shadows the field, so the callback sees the page that was requested, not a
     * later value of the field.
     */
    private void loadReplies(final int page) {
        PostRequest<BaseResponse<HuiFuListBean>> request = OkGo.<BaseResponse<HuiFuListBean>>post("https://api.example/loveMoney/makeMoneyApi/articlepeopleList")
                .params("page", page)
                .params("commentId", commentId)
                .params("limit", 10);
        request.execute(new DialogCallback<BaseResponse<HuiFuListBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<HuiFuListBean>> response) {
                // Both indicators are cleared for 200 and non-200 responses alike, so whichever
                // gesture started this load stops spinning.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                BaseResponse<HuiFuListBean> body = response.body();
                int code = body.getCode();
                if (code == 200) {
                    HuiFuListBean huiFuListBean = body.getData();
                    replyList = (ArrayList<HuiFuListBean.HuiFuBean>) huiFuListBean.getDetail();
                    // Page 1 rebuilds the list by clearing it, re-adding headBean at index 0 and
                    // then adding the replies; later pages only append.
                    if (page == 1) {
                        replies.clear();
                        replies.add(headBean);
                        replies.addAll(replyList);
                        replyAdapter.setNewData(replies);
                        // With zero replies on page 1, the whole list, head item included, is
                        // hidden and the empty view is shown instead.
                        if (replyList.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        replies.addAll(replyList);
                        replyAdapter.setNewData(replies);
                    }
                } else {
                    // Non-200 codes go to ErrorHandler and the server message is shown as a toast;
                    // the list is left as it was.
                    ErrorHandler.handleErrorCode(code, HuiFuActivity.this, null);
                    ToastUtils.showShort(HuiFuActivity.this, body.getMsg());
                }
            }
        });

    }

    /**
     * Replies to the item at position, taking replyId, commentId and articleId from that item and
     * sending its replyuserId as buserId; the current user is sent as replyuserId.
     */
    private void replyToComment(final String replyContent, int position) {
        // loadingDialog comes from BaseActivity and is closed in onFinish, which runs once the
        // request ends.
        loadingDialog.show();
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/reply")
                .params("replycontent", replyContent)
                .params("replyuserId", userId)
                .params("replyId", replies.get(position).getReplyId())
                .params("commentId", replies.get(position).getCommentId())
                .params("articleId", replies.get(position).getArticleId())
                .params("buserId", replies.get(position).getReplyuserId());

        request.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                BaseResponse<BaseBean> body = response.body();
                int code = body.getCode();
                if (code == 200) {
                    ToastUtils.showShort(getApplicationContext(), "回复成功");
                    replyCount++;
                    HuiFuActivity.this.initToolbar(HuiFuActivity.this, toobar, replyCount + "条回复", "");
                    // Reloading page 1 rebuilds the list so the new reply appears, and any later
                    // pages already loaded are dropped.
                    page = 1;
                    loadReplies(page);
                } else {
                    ToastUtils.showShort(getApplicationContext(), body.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Comments on the head comment itself, using the ids from the launching Intent rather than
     * from a list item. The parameter shadows the field of the same name, so the typed text is
     * what gets sent.
     */
    private void publishComment(final String commentContent) {
        loadingDialog.show();
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/commentPeople")
                .params("replycontent", commentContent)
                .params("replyuserId", userId)
                .params("articleId", articleId)
                .params("commentId", commentId)
                .params("buserId", buserId);
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                BaseResponse<BaseBean> body = response.body();
                int code = body.getCode();
                if (code == 200) {
                    ToastUtils.showShort(getApplicationContext(), "评论成功");
                    replyCount++;
                    HuiFuActivity.this.initToolbar(HuiFuActivity.this, toobar, replyCount + "条回复", "");
                    page = 1;
                    loadReplies(page);
                } else {
                    ToastUtils.showShort(getApplicationContext(), body.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }


}
