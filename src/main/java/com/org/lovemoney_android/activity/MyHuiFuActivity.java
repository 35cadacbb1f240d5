/*
 * Shows the stored user's unread replies, fetched ten at a time, and lets the user answer one from
 * a dialog at the bottom of the screen. onCreate wires the adapter to replyList and loads page 1.
 * Pull-to-refresh goes back to page 1, and load-more moves to the next page only when the last
 * batch came back full. loadData replaces or extends replyList depending on the page it was called
 * with. A tap on a row's reply action opens showReplyDialog, whose send button calls sendReply; a
 * successful reply reloads the list from page 1.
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
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.MyHuiFuAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.HuiFuListBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;

import java.util.ArrayList;

public class MyHuiFuActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.im_empty)
    View imEmpty;
    private MyHuiFuAdapter adapter;
    /**
     * The one list the adapter shows. Loads clear and refill it in place, and setNewData is always
     * given this same list.
     */
    private ArrayList<HuiFuListBean.HuiFuBean> replyList = new ArrayList<>();
    /**
     * Holds only the most recent batch from the server. It stays null until the first successful
     * load, and onLoadMore uses its size to decide whether another page may exist.
     */
    private ArrayList<HuiFuListBean.HuiFuBean> huiFuList;
    private int page = 1;
    private String userId;
    /**
     * Holds the reply dialog most recently built, so the send button's click handler can dismiss
     * it.
     */
    MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_activitty);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "回复", "");
        // Read once here; both loadData and sendReply send this value.
        userId = PrefsHelper.getInstance(getApplicationContext()).getString("USER_ID");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        adapter = new MyHuiFuAdapter(R.layout.list_item_common_huifu, replyList);
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter.setReplyListener(new MyHuiFuAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position) {
                showReplyDialog(position);
            }
        });
        // The first request always asks for page 1, which also decides whether the empty view is
        // shown.
        loadData(page);
    }

    /**
     * Builds the dialog from the send layout, stretches it to MyApp.screenWidth, anchors it at the
     * bottom with no padding and a white background, then shows it. The position argument is later
     * used to index replyList when the reply is sent.
     */
    private void showReplyDialog(final int position) {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_send_layout, null);
        final AppCompatEditText editText = view.findViewById(R.id.et_content);
        TextView bt_send = view.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Empty text is ignored and the dialog stays open.
                if (!TextUtils.isEmpty(content)) {
                    // The handler reads the dialog field when the button is clicked, so it sees
                    // the dialog assigned further down in this method.
                    dialog.dismiss();
                    sendReply(content, position);
                }
            }
        });
        dialog = new MaterialDialog.Builder(this).customView(view, false).build();
        // The window is changed after build() but before show(), so the width, gravity and
        // animation apply the first time the dialog appears.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = MyApp.screenWidth;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_dialog);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundColor(Color.WHITE);
        dialog.show();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(page);
    }

    @Override
    public void onLoadMore() {
        // The request limit is 10, so a shorter batch means there is nothing further. A batch of 7
        // stops here; a batch of 10 moves to the next page. No request is made on this path, so
        // the load-more spinner is stopped by hand.
        if (huiFuList == null || huiFuList.size() < 10) {
            ToastUtils.showShort(this, "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            page++;
            loadData(page);
        }
    }

    /**
     * The callback uses this final parameter, not the page field, to choose between replacing and
     * appending.
     */
    private void loadData(final int page) {
        OkGo.<BaseResponse<HuiFuListBean>>post("https://server3.example/loveMoney/makeMoneyApi/getNoReadhuifu")
                .params("page", page).params("userId", userId).params("limit", 10)
                .execute(new DialogCallback<BaseResponse<HuiFuListBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<HuiFuListBean>> response) {
                        // Both spinners are cleared on every response that reaches onSuccess,
                        // including error codes.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        BaseResponse<HuiFuListBean> body = response.body();
                        int code = body.getCode();
                        if (code == 200) {
                            HuiFuListBean huiFuListBean = body.getData();
                            // The cast requires getDetail to return an ArrayList at runtime; any
                            // other List type throws ClassCastException.
                            huiFuList = (ArrayList<HuiFuListBean.HuiFuBean>) huiFuListBean.getDetail();
                            if (page == 1) {
                                replyList.clear();
                                replyList.addAll(huiFuList);
                                adapter.setNewData(replyList);
                                // An empty first page hides the whole swipe layout and shows
                                // imEmpty in its place.
                                if (huiFuList.size() == 0) {
                                    imEmpty.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                } else {
                                    imEmpty.setVisibility(View.GONE);
                                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later pages add to the rows already loaded.
                                replyList.addAll(huiFuList);
                                adapter.setNewData(replyList);
                            }
                        } else {
                            // ErrorHandler receives null in place of an activity list.
                            ErrorHandler.handleErrorCode(code, MyHuiFuActivity.this, null);
                            ToastUtils.showShort(MyHuiFuActivity.this, body.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the text together with the current userId. From the row at position it takes the
     * replyId, commentId and articleId, and sends that row's replyuserId as buserId. loadingDialog
     * is shown before the request starts.
     */
    private void sendReply(final String content, final int position) {
        loadingDialog.show();
        OkGo.<BaseResponse<BaseBean>>post("https://server3.example/loveMoney/makeMoneyApi/reply")
                .params("replycontent", content).params("replyuserId", userId)
                .params("replyId", replyList.get(position).getReplyId())                         //回复id
                .params("commentId", replyList.get(position).getCommentId())   //评论id
                .params("articleId", replyList.get(position).getArticleId())   //文章id
                .params("buserId", replyList.get(position).getReplyuserId()).execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                BaseResponse<BaseBean> res = response.body();
                int code = res.getCode();
                // 回复成功
                if (code == 200) {
                    ToastUtils.showShort(getApplicationContext(), "回复成功");
                    loadingDialog.dismiss();
                    // After a successful reply the list is reloaded from the first page.
                    page = 1;
                    loadData(page);
                } else {
                    ToastUtils.showShort(getApplicationContext(), res.getMsg());
                }
            }
        });
    }
}
