/*
 * Shows a full-height bottom popup with one text field that serves two settings tasks, chosen by
 * mode: 1 edits the nickname and 2 asks for the old password. The constructor stores the caller's
 * activity, activity list, mode and anchor view, reads the stored token, and builds the views.
 * toggleShow then shows or hides the popup while dimming the activity window. In mode 1, confirm
 * posts the nickname and, on code 200, broadcasts it on the default EventBus before closing. In
 * mode 2, confirm opens OldPasswordVerifier with the typed text.
 */
package com.org.lovemoney_android.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.event.TextPairValue;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingEditPopup extends PopupWindow implements TextWatcher, View.OnClickListener {
    private View contentView;
    /**
     * The host activity, used for toasts, the request's DialogCallback and error handling long
     * after initView has returned.
     */
    private Activity activity;
    private EditText et_detail;
    private ImageView iv_delete;
    // 用户Token
    private final String userToken;


    /**
     * Only passed on, to ErrorHandler when a code other than 200 comes back and to
     * OldPasswordVerifier in mode 2.
     */
    private List<BaseActivity> mActList;
    // 修改模式：1 昵称，2 密码
    // 校验旧密码时弹窗依附的View
    private int mode;
    /**
     * Anchor for the OldPasswordVerifier popup opened in mode 2; it is not the view this popup is
     * shown against, which toggleShow receives.
     */
    private View view;


    /**
     * mode must be set before initView, which picks the hint, title and button text from it. A
     * mode other than 1 or 2 keeps the layout's defaults and makes confirm do nothing.
     */
    public SettingEditPopup(Activity context, List<BaseActivity> mActList, int mode, View view) {
        super(context);
        this.mode = mode;
        this.activity = context;
        this.mActList = mActList;
        this.view = view;
        // 从共享首选项读取用户Token
        this.userToken = PrefsHelper.getInstance(context).getString("USER_TOKEN");
        //intti view
        initView(context);
    }

    /**
     * 初始化View
     */
    private void initView(final Activity mcontext) {
        LayoutInflater inflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_setting_pop, null);
        TextView tv_dissmis = contentView.findViewById(R.id.tv_dissmis);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        et_detail = contentView.findViewById(R.id.et_detail);
        iv_delete = contentView.findViewById(R.id.iv_delete);

        // Mode 1 clears the title and keeps the field's own input type; only mode 2 changes the
        // input type.
        if (mode == 1) {
            et_detail.setHint("请输入昵称");
            tv_title.setText("");
           tv_confirm.setText("确定");
        } else if ((mode == 2)) {
            et_detail.setHint("请输入旧密码");
            et_detail.setInputType(129);
            tv_title.setText("验证密码");
            tv_confirm.setText("下一步");
        }

        // 获取屏幕的宽度
        Display display = mcontext.getWindowManager()
                .getDefaultDisplay();
        // The width is taken from the display, so the popup spans the full screen width, while its
        // height matches the parent.
        int screenWidth = display.getWidth();

        /**
         * 设置PopupWindow的View
         */
        this.setContentView(contentView);
        /**
         * 设置PopupWindow弹出窗体的宽
         */
        this.setWidth(screenWidth);
        /**
         * 设置PopupWindow弹出窗体的高
         */
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        /**
         * 设置PopupWindow弹出窗体可点击
         */
        this.setFocusable(true);
        /**
         * 设置PopupWindow刷新
         */
        this.update();
        /**
         * 设置PopupWindow弹出窗体的背景
         */
        this.setBackgroundDrawable(new ColorDrawable(0x88000000));
        /**
         * 设置PopupWindow弹出窗体动画效果
         */
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        /**
         * 设置PopupWindow消失的时候恢复窗口透明度
         */
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restoring alpha here covers closes that do not go through toggleShow, such as
                // the cancel button or a successful nickname submit.
                setWindowAlpha(mcontext, 1.0f);
            }
        });

        tv_dissmis.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        et_detail.addTextChangedListener(this);
    }

    /**
     * 供外部调用自身进行操作的方法
     */
    public void toggleShow(Activity activity, View relyView) {
        // Each call flips the state. Either the popup is shown at the bottom centre of relyView's
        // window and the activity is dimmed to alpha 0.5, or it is dismissed and alpha returns to
        // 1.0.
        if (!this.isShowing()) {
            this.showAtLocation(relyView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // 设置背景半透明
            setWindowAlpha(activity, 0.5f);
        } else {
            this.dismiss();
            // 恢复窗口透明度
            setWindowAlpha(activity, 1.0f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(Activity mcontext, float alpha) {
        // Changes the alpha of the whole activity window, so the dimming stays until something
        // sets it back to 1.0f.
        WindowManager.LayoutParams lp = mcontext.getWindow().getAttributes();

        lp.alpha = alpha;
        mcontext.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (mode == 1) {
                    String nickname = et_detail.getText().toString();
                    // An empty field sends no request and only shows the same prompt as the hint.
                    if (!StringUtils.isEmpty(nickname)) {
                        submitNickname(nickname, "");
                    }else{
                        ToastUtils.showShort(activity, "请输入昵称");
                    }
                } else if (mode == 2) {
                    String oldPassword = et_detail.getText().toString();
                    if (!StringUtils.isEmpty(oldPassword)) {
                        // A new verifier is built on every confirm press and shown against the
                        // stored view, with this popup passed along to it.
                        new OldPasswordVerifier(activity, mActList, oldPassword, this).toggleShow(activity, view);
                    }else{
                        ToastUtils.showShort(activity, "请输入旧密码");
                    }
                }
                break;
            case R.id.tv_dissmis:
                SettingEditPopup.this.dismiss();
                break;
            case R.id.iv_delete:
                // Dispatches only a key-down of the delete key, so each tap removes one character
                // before the cursor instead of clearing the field.
                et_detail.dispatchKeyEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only while the field holds text; INVISIBLE keeps its space when
        // hidden.
        if (!StringUtils.isEmpty(s.toString())) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The only shown caller passes an empty head. On code 200, the pair ("name", nickname) is
     * posted on the default bus so subscribers can show the new name, and the popup closes. Any
     * other code goes to ErrorHandler with the stored activity list.
     */
    private void submitNickname(final String nickname, String head) {
        PostRequest<BaseResponse<BaseBean>> request = OkGo.
                <BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/editCustomer")
                .params("accessToken", userToken)
                .params("nickName", nickname)
                .params("head", head);
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(activity, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                //获取完整的请求返回数据
                BaseResponse<BaseBean> baseBeanBaseResponse = response.body();
                //获取状态码
                int code = baseBeanBaseResponse.getCode();
                //获取提示信息
                String msg = baseBeanBaseResponse.getMsg();
                if (code == 200) {
                    EventBus eventBus = EventBus.getDefault();
                    TextPairValue value = new TextPairValue();
                    value.setFirstText("name");
                    value.setSecondText(nickname);
                    eventBus.post(value);
                    SettingEditPopup.this.dismiss();
                } else {
                    //交给统一的错误处理
                    ErrorHandler.handleErrorCode(code, activity, mActList);
                }
                // Runs after both branches, so the server's message is shown whether the change
                // succeeded or not.
                ToastUtils.showShort(activity, msg);
            }
        });
    }
}
