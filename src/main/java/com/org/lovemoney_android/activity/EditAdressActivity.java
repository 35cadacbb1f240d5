/*
 * Screen for entering a delivery address and sending it to the server, either as a new address or
 * as an edit of an existing one, chosen by the "type" intent extra (0 adds, 1 edits). In edit mode
 * onCreate first fetches the stored address and fills the form, and the region text comes from an
 * AreaPicker. Tapping save runs validateInput, which copies the four form values into fields, then
 * the add or edit request sends those fields with the token and user id read from preferences. On
 * a 200 reply either request posts a ScoreValue of 1 on the default EventBus and finishes the
 * screen; other codes show the server message and go to ErrorHandler.
 */
package com.org.lovemoney_android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.nanchen.compresshelper.StringUtil;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.AdressListBean;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.event.ScoreValue;
import com.org.lovemoney_android.utils.ErrorHandler;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.elsara.picker.AreaPicker;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class EditAdressActivity extends BaseActivity {

	@BindView(R.id.title_tv_bar_second)
	TextView titleTvBarSecond;
	@BindView(R.id.toobar)
	android.support.v7.widget.Toolbar toobar;
	@BindView(R.id.et_people)
	EditText etPeople;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.tv_adress)
	TextView tvAdress;
	@BindView(R.id.et_detail)
	EditText etDetail;
	@BindView(R.id.iv_select)
	ImageView ivSelect;

	/**
	 * Counts taps on the default toggle; an odd count means the address is marked default.
	 */
	private int clickCount = 0;
	private Drawable selectedDrawable;
	private Drawable normalDrawable;
	private String detail;
	private String address;
	private String phone;
	private String receiverName;
	/**
	 * 上下文堆栈
	 */
	private List<BaseActivity> activityStack;
	private String userId;
	private String token;
	/**
	 * Read from the "type" extra: 0 adds an address, 1 edits the one named by addressId; any other
	 * value skips toolbar setup and makes save send nothing.
	 */
	private int addressType;
	private String addressId;
	private AreaPicker addressPicker;
	/**
	 * Sent as isdefault, either 1 or 0; it stays 0 for a new address until the toggle is tapped.
	 */
	private int isDefault;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_adress);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		PrefsHelper prefsHelper = PrefsHelper.getInstance(getApplicationContext());

		userId = prefsHelper.getString("USER_ID");
		token = prefsHelper.getString("USER_TOKEN");
			// A missing extra gives 0, so the screen opens in add mode.
			addressType = intent.getIntExtra("type", 0);
		if(addressType == 0){
			initToolbar(EditAdressActivity.this, toobar, "", "");

		}else if(addressType == 1){
			addressId = intent.getStringExtra("adressId");
			initToolbar(EditAdressActivity.this, toobar, "", "");
			// The reply is handled in a callback, where it uses the two drawables assigned further
			// down in onCreate.
			loadAddress();
		}
		// The list returned by addActivity is handed to ErrorHandler whenever a reply carries a
		// non-200 code.
		activityStack = addActivity(this);
		selectedDrawable = getResources().getDrawable(R.drawable.sel_moren);
		normalDrawable = getResources().getDrawable(R.drawable.sel_normal);
		// Built once here and reused each time the region field is tapped.
		addressPicker = new AreaPicker(this, false, "");

	}

	@OnClick({R.id.rl_select, R.id.tv_adress, R.id.tv_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_select:
				// The parity of the running count picks the state: tap 1 selects, tap 2 clears,
				// tap 3 selects again.
				clickCount++;
				if(clickCount%2 == 1){
					ivSelect.setImageDrawable(selectedDrawable);
					isDefault = 1;
				}else {
					ivSelect.setImageDrawable(normalDrawable);
					isDefault = 0;
				}

				break;
			case R.id.tv_adress:
				if(addressPicker != null){
					showAddressPicker();
				}
				break;
			case R.id.tv_save:
				// Nothing is sent unless validateInput passes; it also refreshes the fields that
				// the submit methods read.
				if(validateInput()){
					if(addressType == 0){
						submitNewAddress();

					}else if(addressType == 1){
						submitEditAddress();

					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 校验输入信息的合法性，返回true表示全部合法
	 */
	private boolean validateInput(){
		boolean isValidate = false;
		// Appending "" turns each text into a String; the values go into fields because the submit
		// methods read them from there.
		receiverName = etPeople.getText()+"";
		phone = etPhone.getText()+"";
		address = tvAdress.getText()+"";
		detail = etDetail.getText() + "";
		// Checks run in the order receiver, phone, region, detail, and only the first empty value
		// gets a toast.
		if(StringUtil.isEmpty(receiverName)){
			ToastUtils.showShort(getApplicationContext(), "请输入收货人");
		}else {
			com.lzy.okgo.MyAdd.utils.LogUtils.log(phone+"");
			if(StringUtil.isEmpty(phone)){
				com.lzy.okgo.MyAdd.utils.LogUtils.log(phone+"");
				ToastUtils.showShort(getApplicationContext(), "请输入手机号");
			}else if(StringUtil.isEmpty(address)){
				ToastUtils.showShort(getApplicationContext(), "请选择所在地区");
			}else if(StringUtil.isEmpty(detail)){
				ToastUtils.showShort(getApplicationContext(), "请输入详细地址");
			}else {
				isValidate = true;

			}
		}

		return isValidate;

	}

	/**
	 * 展示地址选择器
	 */
	private void showAddressPicker() {
		// Only the name callback is used: province, city and area are joined with no separator
		// into the region field, which validateInput later reads as address.
		addressPicker.showPicker(this, false, new AreaPicker.OnSelectListener() {
			@Override
			public void onSelected(String province, String city, String area) {
				tvAdress.setText(province + city + area);
			}

			@Override
			public void onSelected(Integer provinceId, Integer cityId, Integer areaId) {

			}
		});

	}

	/**
	 * 物流地址管理-增加地址
	 */
	private void submitNewAddress() {
		// Sends the values captured by validateInput together with the token, the user id and the
		// default flag as form parameters.
		OkGo.<BaseResponse<BaseBean>>post("https://server3.app.example/loveMoney/makeMoneyApi/addAddress")
				.params("accessToken", token)
				.params("", userId)
				.params("address", address)
				.params("userphone", phone)
				.params("userName", receiverName)
				.params("addressDrtail", detail)
				.params("isdefault", isDefault)
				.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
					@Override
					public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> baseBeanBaseResponse = response.body();
						int code = baseBeanBaseResponse.getCode();
						String msg = baseBeanBaseResponse.getMsg();
						// Code 200 is success: a ScoreValue carrying 1 is posted on the default
						// EventBus before the screen finishes.
						if(code == 200){
							ScoreValue scoreValue = new ScoreValue();
							scoreValue.setValue(1);
							EventBus.getDefault().post(scoreValue);
							finish();
						}else {
							// Any other code shows the server message and passes the code, this
							// screen and the activity stack to ErrorHandler.
							ToastUtils.showShort(getApplicationContext(), msg);
							ErrorHandler.handleErrorCode(code, EditAdressActivity.this, activityStack);
						}
					}
				});

	}

	/**
	 *
	 * 编辑收获地址
	 */
	private void submitEditAddress() {
		// Same parameters as submitNewAddress plus goodaddressId from the intent; only the
		// endpoint differs.
		OkGo.<BaseResponse<BaseBean>>post("https://server3.app.example/loveMoney/makeMoneyApi/editMyAddress")
				.params("accessToken", token)
				.params("", userId)
				.params("goodaddressId", addressId)
				.params("address", address)
				.params("userphone", phone)
				.params("userName", receiverName)
				.params("addressDrtail", detail)
				.params("isdefault", isDefault)
				.execute(new DialogCallback<BaseResponse<BaseBean>>(EditAdressActivity.this, true) {
					@Override
					public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<BaseBean>> response) {
						BaseResponse<BaseBean> baseBeanBaseResponse = response.body();
						int code = baseBeanBaseResponse.getCode();
						String msg = baseBeanBaseResponse.getMsg();
						if(code  == 200){
							ScoreValue scoreValue = new ScoreValue();
							scoreValue.setValue(1);
							EventBus.getDefault().post(scoreValue);
							finish();
						}else {
							ToastUtils.showShort(getApplicationContext(), msg);
							ErrorHandler.handleErrorCode(code, EditAdressActivity.this, activityStack);
						}
					}
				});
	}

	/**
	 * 编辑地址的时候先获取旧的地址信息-物流地址管理-修改地址的时候请求 goodaddressId
	 */
	private void loadAddress() {
		// Requests the stored address named by goodaddressId, sending only it and the token.
		OkGo.<BaseResponse<AdressListBean>>post("https://server3.app.example/loveMoney/makeMoneyApi/toeditMyAddress")
				.params("accessToken", token)
				.params("goodaddressId", addressId)
				.execute(new DialogCallback<BaseResponse<AdressListBean>>(EditAdressActivity.this, true) {
					@Override
					public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<AdressListBean>> response) {
						BaseResponse<AdressListBean> adressListBeanBaseResponse = response.body();
						int code = adressListBeanBaseResponse.getCode();
						String msg = adressListBeanBaseResponse.getMsg();
						if(code == 200){
							AdressListBean adressListBean = adressListBeanBaseResponse.getData();
							// These locals shadow the fields; the address field is filled later by
							// validateInput from the region text set here.
							String addressDrtail = adressListBean.getAddressDrtail();
							String address = adressListBean.getAddress();
							int isdefault = adressListBean.getIsdefault();
							String userName = adressListBean.getUserName();
							String userphone = adressListBean.getUserphone();
							etPeople.setText(userName);
							etPhone.setText(userphone);
							etDetail.setText(addressDrtail);
							tvAdress.setText(address);
							// Matches the toggle to the server flag; clickCount 1 keeps the parity
							// in onViewClicked right, so the next tap makes it 2 and clears the
							// default.
							if(isdefault == 1){
								ivSelect.setImageDrawable(selectedDrawable);
								isDefault = 1;
								clickCount = 1;
							}else {
								ivSelect.setImageDrawable(normalDrawable);
								isDefault = 0;
							}

						}else {
							ToastUtils.showShort(getApplicationContext(), msg);
							ErrorHandler.handleErrorCode(code, EditAdressActivity.this, activityStack);
						}
					}
				});
	}
}
