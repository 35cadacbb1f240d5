/*
 * Popup that collects a new password for an account whose old password is supplied by the caller.
 * Confirm runs validateInput, which requires at least six characters and stores the text in
 * newPassword. submitPassword then posts the stored token with the old and new passwords to the
 * change-password endpoint. On code 200 the new password is broadcast over EventBus as a "pw" text
 * pair and both this popup and the settings popup close; other codes go to ErrorHandler. The
 * server's message is toasted after every successful response.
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
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.event.TextPairValue;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class OldPasswordVerifier extends PopupWindow implements TextWatcher, View.OnClickListener {
    private Activity activity;
    private List<BaseActivity> activityList;
    /**
     * Read once from preferences at construction, so a token saved later is not seen by this
     * popup.
     */
    private final String userToken;
    private String oldPassword;
    /**
     * Set only by validateInput, so it holds the text checked on the latest confirm tap and is
     * what gets submitted and broadcast.
     */
    private String newPassword;
    private SettingEditPopup settingPopup;
    private View contentView;
    private EditText inputField;
    private ImageView deleteButton;

    public OldPasswordVerifier(Activity activity, List<BaseActivity> activityList, String oldPassword, SettingEditPopup settingEditPopup) {
        super(activity);
        userToken = PrefsHelper.getInstance(activity).getString("USER_TOKEN");
        settingPopup = settingEditPopup;
        this.activity = activity;
        this.activityList = activityList;
        this.oldPassword = oldPassword;
        initView(activity);
    }

    /**
     * 初始化当前的视图
     */
    private void initView(Activity context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.item_setting_pop, null);
        TextView dissmisButton = contentView.findViewById(R.id.tv_dissmis);
        TextView confirmButton = contentView.findViewById(R.id.tv_confirm);
        TextView hintText = contentView.findViewById(R.id.tv_title);
        inputField = contentView.findViewById(R.id.et_detail);
        deleteButton = contentView.findViewById(R.id.iv_delete);
        inputField.setHint("请输入新密码，长度不小于6位");
        inputField.setInputType(0x00000081);
        dissmisButton.setTextColor(0xFF5A7DFE);

        dissmisButton.setText("");
        hintText.setText("");
        confirmButton.setText("");

        Display display = context.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Height fills the screen, so the semi-transparent background below covers the whole
        // window behind the input box.
        int height = WindowManager.LayoutParams.MATCH_PARENT;

        // 导入View
        setContentView(contentView);
        // 设置宽高
        setWidth(width);
        setHeight(height);
        // 激活焦点
        setFocusable(true);
        // 刷新
        update();
        //设置半透明背景
        setBackgroundDrawable(new ColorDrawable(0x88000000));
        this.setAnimationStyle(R.style.mypopwindow_anim_style1);
        // Dismissing by any path, including the success callback, restores the activity's full
        // opacity.
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                setWindowAlpha(activity, 1.0f);
            }
        });
        dissmisButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        inputField.addTextChangedListener(this);
    }

    /**
     * Shows the popup at the bottom and dims the activity, or, if it is already showing, dismisses
     * it and restores opacity.
     */
    public void toggleShow(Activity main, View parent) {
        if (!this.isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setWindowAlpha(main, 0.5f);
        } else {
            dismiss();
            setWindowAlpha(main, 1.0f);
        }
    }

    /**
     * Alpha is set on the activity window: 0.5 while the popup shows and 1.0 after.
     */
    public void setWindowAlpha(Activity main, float alpha) {
        WindowManager.LayoutParams params = main.getWindow().getAttributes();
        params.alpha = alpha;
        main.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Sends one backspace key press to the field, deleting a single character per tap
                // as the soft keyboard would.
                inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                break;
            case R.id.tv_confirm:
                // validateInput must run first, because it both checks the text and fills
                // newPassword, which submitPassword then receives.
                if (validateInput()) {
                    submitPassword(userToken, oldPassword, newPassword);
                }
                break;
            case R.id.tv_dissmis:
                dismiss();
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputText = s.toString();
        if (!StringUtils.isEmpty(inputText)) {
            // The delete icon shows only while there is text; INVISIBLE keeps its space so the
            // layout does not shift.
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private boolean validateInput() {
        boolean result = false;
        newPassword = inputField.getText().toString();
        // Empty input and input shorter than six characters are rejected with a toast, e.g.
        // "abc12" fails and "abc123" passes.
        if (StringUtils.isEmpty(newPassword)) {
            ToastUtils.showShort(activity,"");
        } else if (newPassword.length() < 6) {
            ToastUtils.showShort(activity, "密码的长度不能小于6位");
        } else {
            result = true;
        }
        return result;
    }

    private void submitPassword(String token, String oldPass, String newPass) {
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/loveMoney/makeMoneyApi/changePass")
                .params("accessToken", token)
                .params("oldPass", oldPass)
                .params("newPass", newPass)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(activity, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> baseResponse = response.body();
                        int code = baseResponse.getCode();
                        String msg = baseResponse.getMsg();
                        if (code == 200) {
                            EventBus eventBus = EventBus.getDefault();
                            TextPairValue textPairValue = new TextPairValue();
                            // Subscribers receive the pair ("pw", new password) and can update
                            // their copy of the password.
                            textPairValue.setFirstText("pw");
                            textPairValue.setSecondText(newPassword);
                            eventBus.post(textPairValue);

                            // Closes the settings popup this one was opened from as well as
                            // itself, so both disappear on success.
                            settingPopup.dismiss();
                            dismiss();
                        } else {
                            // Non-200 codes are handed with activityList to ErrorHandler, and
                            // neither popup is dismissed in that case.
                            ErrorHandler.handleErrorCode(code, activity, activityList);
                        }
                        // Runs for both outcomes, so the server's message is toasted for every
                        // successful response whatever its code.
                        ToastUtils.showShort(activity, msg);
                    }
                });
    }
}
