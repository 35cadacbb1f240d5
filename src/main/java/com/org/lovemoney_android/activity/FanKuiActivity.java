/*
 * Feedback screen: a tap on the submit view reads the content box, rejects empty text with a
 * toast, and otherwise posts the text along with the stored token. On a 200 reply it shows a toast
 * and finishes. Other codes show the server message and go to ErrorHandler with the activity stack
 * registered in onCreate.
 */
package com.org.lovemoney_android.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.utils.StringUtils;

import java.util.List;

/**
 * 意见反馈
 */
public class FanKuiActivity extends BaseActivity {

	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.toobar)
	android.support.v7.widget.Toolbar toobar;
	@BindView(R.id.et_content)
	EditText etContent;
	/**
	 * Filled by validateFeedback and read by submitFeedback, so validation has to run first.
	 */
	private String feedbackContent;
	/**
	 * 上下文堆栈
	 */
	private List<BaseActivity> activityStack;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fan_kui);
		ButterKnife.bind(this);

		activityStack = addActivity(this);
		initToolbar(this, toobar, "", "");
		// Read once when the screen opens and sent with every submission.
		token = PrefsHelper.getInstance(getApplicationContext()).getString("USER_TOKEN");
	}

	@OnClick(R.id.tv_login)
	public void onViewClicked() {
		if(validateFeedback()){
			submitFeedback();
		}
	}

	/**
	 * 校验意见反馈信息
	 * @return false表示内容为空
	 */
	private boolean validateFeedback() {
		// Starts as passing and flips only when the content is empty.
		boolean ispass = true;
		feedbackContent = etContent.getText().toString();
		if(StringUtils.isEmpty(feedbackContent)){
			ToastUtils.showShort(getApplicationContext(), "请输入您对我们的意见和建议");
			ispass = false;
		}
		return ispass;
	}

	/**
	 * 意见反馈提交信息
	 */
	private void submitFeedback() {
		OkGo.<BaseResponse<BaseBean>>post("https://server3.app.example/loveMoney/makeMoneyApi/saveFeedBack")
				.params("content", feedbackContent)
				.params("accessToken", token)
				.execute(new DialogCallback<BaseResponse<BaseBean>>(FanKuiActivity.this, true) {
					@Override
					public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> baseBeanBaseResponse = response.body();
						int code = baseBeanBaseResponse.getCode();
						// Code 200 means success; anything else shows the server message and hands
						// the code to ErrorHandler.
						if(code == 200){
							ToastUtils.showShort(getApplicationContext(), "");
							finish();
						}else {
							ToastUtils.showShort(getApplicationContext(), baseBeanBaseResponse.getMsg());
							ErrorHandler.handleErrorCode(code, FanKuiActivity.this, activityStack);
						}
					}
				});

	}


}
