/*
 * Shows one task's details and runs the actions a user can take on it. onCreate reads the "type"
 * and "taskId" extras, loads the button drawables and sets the toolbar. Each onResume re-reads the
 * stored token and reloads the task, and showTask fills the views and picks the state button's
 * look and enabled state from type, the receive state and the slot counts. Tapping the state
 * button, when logged in, receives the task, receives the commission, or opens
 * TaskProgressActivity with counts saved by showTask. A successful action shows a success bar,
 * which a delayed Runnable on the shared handler swaps back after one second; onDestroy cancels
 * that Runnable if it is still pending.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.TaskDetailBean;
import com.org.lovemoney_android.event.QuantityValue;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.ImageLoader;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TaskDetailActivity extends BaseActivity {

    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.civ_user_header)
    CircleImageView civUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_issue_tima)
    TextView tvIssueTima;
    @BindView(R.id.tv_shengyu)
    TextView tvShengyu;
    @BindView(R.id.tv_suoxu)
    TextView tvSuoxu;
    @BindView(R.id.tv_yongjin)
    TextView tvYongjin;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.rl_top_bar)
    View rlTopBar;
    @BindView(R.id.ll_top_bar)
    View llTopBar;
    @BindView(R.id.ll_task)
    View llTask;
    @BindView(R.id.rl_bottom)
    View rlBottom;
    /**
     * Taken from the "type" extra, 0 when absent. It picks the toolbar title, what the state
     * button does, which money field is shown and how the required-reads text is built.
     */
    private int type;
    private int taskId;
    private String title;
    private Spanned moneyPrefix;
    /**
     * Reads needed per receive, set by showTask. It is forwarded to TaskProgressActivity and is
     * also the denominator of the progress text for types 10 and 11.
     */
    private int readCount;
    private List<BaseActivity> activityList;
    private Drawable blueBackground;
    private Drawable redBackground;
    private Drawable greyBackground;
    private String accessToken;
    private PrefsHelper spUtils;
    /**
     * Boxed so that null, meaning no receive state came back, can be handled apart from 0, 1, 2
     * and other values in showTask.
     */
    private Integer receiveState;
    /**
     * Set only for types 10 and 11, from the "taskLiuLan" extra, and read only for those same
     * types; otherwise it stays null.
     */
    private String progressText;
    private int successReadCount;
    /**
     * taskCount * readCount, worked out in showTask; for example, 5 slots of 20 reads give 100.
     */
    private int totalReads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        // The three backgrounds are loaded once, and each state change reuses the same drawable
        // objects instead of loading new ones.
        redBackground = getResources().getDrawable(R.drawable.red_circle);
        greyBackground = getResources().getDrawable(R.drawable.task_detail_gry);
        blueBackground = getResources().getDrawable(R.drawable.task_detali);
        spUtils = PrefsHelper.getInstance(getApplicationContext());
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        taskId = intent.getIntExtra("taskId", 0);
        // The list returned here is passed to ErrorHandler on every non-200 response code.
        activityList = addActivity(this);
        moneyPrefix = Html.fromHtml("");
        LogUtils.log(type + "");
        // Types 10 and 11 get a fixed toolbar title, read the progress text and hide llTask with
        // INVISIBLE, which keeps its layout space. All other types show llTask with an empty
        // title.
        if (type == 10 || type == 11) {
            initToolbar(this, toobar, "我的任务详情", "");
            progressText = intent.getStringExtra("taskLiuLan");
            llTask.setVisibility(View.INVISIBLE);
        } else {
            initToolbar(this, toobar, "", "");
            llTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The task is reloaded on every resume, not only in onCreate. Returning from login or from
     * another screen therefore refreshes the button state and uses any token stored in the
     * meantime.
     */
    @Override
    protected void onResume() {
        super.onResume();
        accessToken = spUtils.getString("USER_TOKEN");
        loadTask(taskId);
    }

    /**
     * Sends the id and the current token. A 200 code passes the data to showTask; any other code
     * goes to ErrorHandler and the views stay as they were.
     */
    private void loadTask(int taskId) {
        OkGo.<BaseResponse<TaskDetailBean>>post("https://api.example/loveMoney/makeMoneyApi/getTaskById")
                .params("", taskId)
                .params("accessToken", accessToken)
                .execute(new DialogCallback<BaseResponse<TaskDetailBean>>(this, false) {

                    @Override
                    public void onSuccess(Response<BaseResponse<TaskDetailBean>> response) {
                        BaseResponse<TaskDetailBean> body = response.body();
                        LogUtils.log(body.getCode() + "");
                        int code = body.getCode();
                        if (code == 200) {
                            showTask(body.getData());
                        } else {
                            ErrorHandler.handleErrorCode(code, TaskDetailActivity.this, activityList);
                        }
                    }
                });
    }

    /**
     * A tap on tv_state needs LOGIN_STATE to be true, otherwise it opens login. The button is
     * disabled as soon as a request starts, so a second tap cannot send the request again before
     * the asynchronous callback arrives; the failure callbacks enable it again. For types 21 and
     * 22 the counts passed on are 0 until showTask has run.
     */
    @OnClick({R.id.tv_state, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_state:
                String stateText = tvState.getText().toString();
                boolean loginState = spUtils.getBoolean("LOGIN_STATE", false);
                if (loginState) {
                    // For type 30 the action depends on the button's current text, as set by
                    // showTask.
                    if (type == 30) {
                        if (stateText.equals("")) {
                            receiveTask();
                            tvState.setEnabled(false);
                        } else if (stateText.equals("")) {
                            receiveCommission();
                            tvState.setEnabled(false);
                        }
                    } else if (type == 11) {
                        receiveCommission();
                        tvState.setEnabled(false);
                    } else if (type == 21 || type == 22) {
                        Intent intent = new Intent(getApplicationContext(), TaskProgressActivity.class);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("totalReads", totalReads);
                        intent.putExtra("readCount", readCount);
                        intent.putExtra("taskSuccessReadCount", successReadCount);
                        startActivity(intent);
                    }
                } else {
                    LoginActivity.launch(TaskDetailActivity.this);
                }
                break;
            // The title sent along is null until showTask has stored it from a response.
            case R.id.tv_check:
                Intent intent = new Intent(getApplicationContext(), TuiGuangDetailActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("title", title);
                startActivity(intent);
                break;
        }
    }

    /**
     * Removes a pending hideTopBarTask, so that it does not run against this activity's views
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && hideTopBarTask != null) {
            handler.removeCallbacks(hideTopBarTask);
        }

    }

    /**
     * Decides the state button from type first and then from receiveState. Types 21 and 22 give
     * blue and enabled; types 20 and 23 give grey and disabled. For other types: null with every
     * slot taken gives red and disabled, and null with slots left gives blue and enabled. A value
     * of 1 gives blue and enabled, 0 or 2 give grey and disabled. Any other value turns the button
     * red only when full and otherwise leaves it unchanged. The user's name and avatar are taken
     * from the customer.
     */
    private void showTask(TaskDetailBean data) {
        TaskDetailBean.TaskBean task = data.getTask();
        title = data.getTitle();
        LogUtils.log(title + "");
        String createTime = task.getCreateTime();
        String taskName = task.getTaskName();
        int taskCount = task.getTaskCount();
        readCount = task.getTaskReadCount();
        float taskRealMoney = task.getTaskRealMoney();
        int taskReceiveCount = task.getTaskReceiveCount();
        successReadCount = task.getTaskSuccessReadCount();
        float tastMoney = task.getTastMoney();
        receiveState = data.getReciveState();
        // For example, taskCount 4 and readCount 25 give totalReads 100, which
        // TaskProgressActivity uses as its denominator.
        totalReads = taskCount * readCount;
        if (type == 21 || type == 22) {
            tvState.setBackground(blueBackground);
            tvState.setText("查看任务明细");
            tvState.setEnabled(true);
        } else if (type == 23) {
            tvState.setBackground(greyBackground);
            tvState.setText("");
            tvState.setEnabled(false);
        } else {
            if (type == 20) {
                tvState.setBackground(greyBackground);
                tvState.setText("");
                tvState.setEnabled(false);
            } else {
                // The slot check compares exact equality, so the button turns red only when
                // taskReceiveCount is exactly taskCount.
                if (receiveState == null) {
                    if (taskCount == taskReceiveCount) {
                        tvState.setBackground(redBackground);
                        tvState.setText("");
                        tvState.setTextColor(Color.RED);
                        tvState.setEnabled(false);
                    } else {
                        tvState.setBackground(blueBackground);
                        tvState.setText("");
                        tvState.setTextColor(Color.WHITE);
                        tvState.setEnabled(true);
                    }
                } else {
                    if (receiveState == 1) {
                        tvState.setBackground(blueBackground);
                        tvState.setText("");
                        tvState.setEnabled(true);
                    } else if (receiveState == 0) {
                        tvState.setBackground(greyBackground);
                        tvState.setText("");
                        tvState.setTextColor(Color.WHITE);
                        tvState.setEnabled(false);
                    } else if (receiveState == 2) {
                        tvState.setBackground(greyBackground);
                        tvState.setText("");
                        tvState.setEnabled(false);

                    } else {
                        // There is no else branch for this case, so a value other than 0, 1 or 2
                        // with free slots keeps the background, text and enabled state from
                        // before.
                        if (taskCount == taskReceiveCount) {
                            tvState.setBackground(redBackground);
                            tvState.setText("");
                            tvState.setTextColor(Color.RED);
                            tvState.setEnabled(false);
                        }
                    }
                }
            }
        }
        tvTaskTitle.setText(taskName);
        tvIssueTima.setText(createTime);
        // For types 10 and 11 this gives progress against need, for example progressText "7" and
        // readCount 20 give "7/20". Other types show only readCount.
        if (type == 10 || type == 11) {
            tvSuoxu.setText(progressText + "/" + readCount);
        } else {
            tvSuoxu.setText(readCount + "");
        }

        // The subtraction is evaluated before the string concatenation, so taskCount 10 with 4
        // received shows "6/10".
        tvShengyu.setText(taskCount - taskReceiveCount + "/" + taskCount);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(moneyPrefix);
        // Types 20 to 23 show tastMoney and the rest show taskRealMoney. Each is appended after a
        // space in Java float form, for example 1.5 becomes " 1.5".
        if (type == 20 || type == 21 || type == 22 || type == 23) {
            stringBuffer.append(" " + tastMoney);
        } else {
            stringBuffer.append(" " + taskRealMoney);
        }
        tvYongjin.setText(stringBuffer);

        TaskDetailBean.CustomerBean customer = data.getCustomer();
        String nickName = customer.getNickName();
        String userHead = customer.getUserHead();
        tvUserName.setText(nickName);
        ImageLoader.displayImage(civUserHeader.getContext(), userHead, civUserHeader);
    }

    /**
     * On code 200 it greys out and disables the button and swaps llTopBar for the success bar
     * rlTopBar. It then posts a QuantityValue event with value 1 on the default EventBus and
     * schedules hideTopBarTask for 1000 ms later. Any earlier pending hide is removed first, so a
     * repeat success restarts the one-second timer. On failure it shows the server message, hands
     * the code to ErrorHandler and enables the button again.
     */
    private void receiveTask() {
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/reciveTask")
                .params("accessToken", accessToken)
                .params("taskId", taskId)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {

                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        int code = body.getCode();
                        String msg = body.getMsg();
                        if (code == 200) {
                            tvState.setBackground(greyBackground);
                            tvState.setText("");
                            tvState.setEnabled(false);
                            llTopBar.setVisibility(View.GONE);
                            rlTopBar.setVisibility(View.VISIBLE);
                            if (handler != null && hideTopBarTask != null) {
                                handler.removeCallbacks(hideTopBarTask);
                            }
                            QuantityValue event = new QuantityValue();
                            event.setValue(1);
                            EventBus.getDefault().post(event);
                            handler.postDelayed(hideTopBarTask, 1000);
                        } else {
                            ToastUtils.showShort(getApplicationContext(), msg);
                            ErrorHandler.handleErrorCode(code, TaskDetailActivity.this, activityList);
                            tvState.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Follows the same success path as receiveTask, except that the button gets a fixed text. On
     * failure ErrorHandler runs before the toast is shown.
     */
    private void receiveCommission() {
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/reciveCommission")
                .params("taskId", taskId)
                .params("accessToken", accessToken)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {

                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        int code = body.getCode();
                        if (code == 200) {
                            tvState.setBackground(greyBackground);
                            tvState.setText("佣金已存至钱包");
                            tvState.setEnabled(false);
                            llTopBar.setVisibility(View.GONE);
                            rlTopBar.setVisibility(View.VISIBLE);
                            if (handler != null && hideTopBarTask != null) {
                                handler.removeCallbacks(hideTopBarTask);
                            }
                            QuantityValue event = new QuantityValue();
                            event.setValue(1);
                            EventBus.getDefault().post(event);
                            handler.postDelayed(hideTopBarTask, 1000);
                        } else {
                            ErrorHandler.handleErrorCode(code, TaskDetailActivity.this, activityList);
                            ToastUtils.showShort(getApplicationContext(), body.getMsg());
                            tvState.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Created when the activity is constructed, so it uses the main thread's looper; this lets
     * hideTopBarTask change views directly.
     */
    private Handler handler = new Handler();
    // Switches back from the success bar to the normal top bar
    private Runnable hideTopBarTask = new Runnable() {
        @Override
        public void run() {
            llTopBar.setVisibility(View.VISIBLE);
            rlTopBar.setVisibility(View.GONE);
        }
    };
}
