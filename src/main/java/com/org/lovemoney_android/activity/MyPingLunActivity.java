/*
 * Shows the signed-in user's comment notifications as a paged list with pull-to-refresh, and lets
 * the user reply to any entry from a dialog at the bottom of the screen. onCreate binds the views,
 * reads the stored user id, wires up the adapter and the swipe listeners, then requests page 1.
 * onRefresh and onLoadMore change pageNum and call loadComments, whose callback either replaces or
 * extends items and switches the empty view on or off. A reply click from the adapter opens
 * showReplyDialog, which passes the tapped position to sendReply, so items must still match the
 * adapter's rows when the user sends.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.MyPingLunAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.MyPingLunListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;

public class MyPingLunActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    private MyPingLunAdapter adapter;
    private String userId;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    /**
     * Backing list shared with the adapter: a page 1 response clears and refills it, and later
     * pages append to it.
     */
    private ArrayList<MyPingLunListBean.PingLunBean> items = new ArrayList<>();
    /**
     * One-based page index sent as "page". onRefresh resets it to 1, and onLoadMore increments it
     * only when the last response looked like a full page.
     */
    private int pageNum = 1;
    /**
     * Detail list from the most recent successful response only. onLoadMore uses it to guess
     * whether another page exists, and it stays null until the first load succeeds.
     */
    private ArrayList<MyPingLunListBean.PingLunBean> pingLunList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_activitty);
        ButterKnife.bind(this);
        initToolbar(MyPingLunActivity.this, toobar, "评论", "");
        // The same id is sent with both the list request and the reply request.
        userId = PrefsHelper.getInstance(getApplicationContext()).getString("USER_ID");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        swipeTarget.setLayoutManager(layoutManager);
        // The adapter receives the same items instance that loadComments later clears and extends.
        adapter = new MyPingLunAdapter(R.layout.list_item_common_huifu, items);
        swipeTarget.setAdapter(adapter);
        // The activity itself is both listeners, so swipe gestures arrive at onRefresh and
        // onLoadMore below.
        swipeToLoadLayout.setOnLoadMoreListener(MyPingLunActivity.this);
        swipeToLoadLayout.setOnRefreshListener(MyPingLunActivity.this);
        adapter.setReplyListener(new MyPingLunAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position) {
                showReplyDialog(position);
            }
        });
        //请求数据
        loadComments(pageNum);
    }

    /**
     * Holds the most recent reply dialog. Each showReplyDialog call replaces it, and the send
     * click dismisses whatever dialog this field holds at that moment.
     */
    MaterialDialog dialog;

    //弹出回复框
    private void showReplyDialog(final int position) {
        View mView = LayoutInflater.from(MyPingLunActivity.this).inflate(R.layout.dialog_send_layout, null);
        final AppCompatEditText mEText = mView.findViewById(R.id.et_content);
        TextView mTvSend = mView.findViewById(R.id.bt_send);
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentStr = mEText.getText().toString();
                // Empty input sends nothing and leaves the dialog open.
                if (!TextUtils.isEmpty(commentStr)) {
                    sendReply(commentStr, position);
                    dialog.dismiss();
                }
            }
        });
        dialog = new MaterialDialog.Builder(MyPingLunActivity.this).customView(mView, false).build();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width comes from MyApp.screenWidth. Together with BOTTOM gravity and zero decor padding,
        // the dialog spans the full width at the bottom of the screen.
        lp.width = MyApp.screenWidth;
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog);
        // Clearing the decor view's default padding lets the white background reach the window
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        dialog.show();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;

        loadComments(pageNum);
    }

    @Override
    public void onLoadMore() {
        // The request limit is 10, so a last response with fewer entries (or no response yet) is
        // taken as the final page. For example, if page 3 returned 7 entries, this only shows a
        // toast; if it returned exactly 10, pageNum goes from 3 to 4 and page 4 is requested.
        if (pingLunList == null || pingLunList.size() < 10) {
            ToastUtils.showShort(MyPingLunActivity.this, "没有更多数据了");
            // No request is made on this path, so the loading indicator has to be stopped here.
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            pageNum++;
            loadComments(pageNum);
        }
    }

    /**
     * 加载评论
     */
    private void loadComments(final int page) {
        // Requests one page of 10 entries. page is captured as a final parameter, so the callback
        // knows whether to replace or append even if pageNum changes before the reply arrives.
        PostRequest<BaseResponse<MyPingLunListBean>> request = OkGo.<BaseResponse<MyPingLunListBean>>post("https://server.example/loveMoney/makeMoneyApi/getNoRead")
                .params("page", page)
                .params("userId", userId)
                .params("limit", 10);
        request.execute(new DialogCallback<BaseResponse<MyPingLunListBean>>(this, false) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<MyPingLunListBean>> response) {
                // Both indicators are stopped first, so whichever gesture started the load ends
                // even when the code is not 200.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                BaseResponse<MyPingLunListBean> baseResponse = response.body();
                int code = baseResponse.getCode();
                if (code == 200) {
                    MyPingLunListBean data = baseResponse.getData();
                    // The cast expects the detail list to be an ArrayList; a null detail passes
                    // the cast and is checked below.
                    pingLunList = (ArrayList<MyPingLunListBean.PingLunBean>) data.getDetail();
                    if (page == 1) {
                        items.clear();
                        if (pingLunList != null) {
                            items.addAll(pingLunList);
                        }
                        // items is passed back in, so the adapter keeps working on the shared
                        // list.
                        adapter.setNewData(items);
                        //设置空布局
                        if (items.size() == 0) {
                            imEmpty.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        } else {
                            imEmpty.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages are appended after the existing rows.
                        if (pingLunList != null) {
                            items.addAll(pingLunList);
                        }
                        adapter.setNewData(items);
                    }
                } else {
                    // For any code other than 200, the code goes to ErrorHandler without an
                    // activity list, then the server message is shown; items is left unchanged.
                    ErrorHandler.handleErrorCode(code, MyPingLunActivity.this, null);
                    ToastUtils.showShort(MyPingLunActivity.this, baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * 回复文章评论
     */
    private void sendReply(final String commentStr, int position) {
        // loadingDialog comes from BaseActivity; it is shown before the request and dismissed in
        // onFinish.
        loadingDialog.show();
        // Sends the reply text and the replying user, plus the article id, comment id and
        // commenter's user id read from the tapped row of items.
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("https://server.example/loveMoney/makeMoneyApi/commentPeople")
                .params("replycontent", commentStr)
                .params("replyuserId", userId)
                .params("articleId", items.get(position).getArticleId())
                .params("commentId", items.get(position).getCommentId())
                .params("buserId", items.get(position).getUserId());
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(MyPingLunActivity.this, true) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<BaseBean>> response) {
                BaseResponse<BaseBean> baseResponse = response.body();
                // A successful reply only shows a toast; the list is not reloaded.
                if (baseResponse.getCode() == 200) {
                    ToastUtils.showShort(getApplicationContext(), "回复成功");


                } else {
                    ToastUtils.showShort(getApplicationContext(), baseResponse.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Runs once the request has ended, so the loading dialog is closed on the failure
                // path as well as on success.
                super.onFinish();
                loadingDialog.dismiss();
            }
        });

    }
}
