/*
 * Receives WeChat payment results and routes the app by the static MyApp.selectLimit. For value 2,
 * a success posts CounterValue 2 and opens MineOrderActivity, and the value is then reset to -1.
 * For any other value, a success with 0 posts CounterValue 1, opens IssueFinishActivitty and
 * closes PayActivity.instance. A success with any other value sets VIPFLAG to 1 and closes
 * PayVIPActivity.instance and VIPActivity.instance. After success or failure on this path, the
 * value is reset to 0.
 */
package com.org.lovemoney_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.activity.IssueFinishActivitty;
import com.org.lovemoney_android.activity.MineOrderActivity;
import com.org.lovemoney_android.activity.PayActivity;
import com.org.lovemoney_android.activity.PayVIPActivity;
import com.org.lovemoney_android.activity.VIPActivity;
import com.org.lovemoney_android.event.CounterValue;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements
		IWXAPIEventHandler {
	
	private IWXAPI wxApi;
	private PrefsHelper spUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx);
		spUtils = PrefsHelper.getInstance(getApplicationContext());
		
		// Unlike the login entry, no signature-check flag is passed here.
		wxApi = WXAPIFactory.createWXAPI(this, "");
      	wxApi.handleIntent(getIntent(), this);

		LogUtils.log("");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.log(""+resp.errCode);
		if(MyApp.selectLimit == 2){
			// errCode 0 means the payment succeeded; any other code is treated as a failure.
			if (resp.errCode == 0) {
				ToastUtils.showShort(getApplicationContext(),"");
				EventBus eventBus = EventBus.getDefault();
				CounterValue event = new CounterValue();
				event.setValue(2);
				eventBus.post(event);
				startActivity(new Intent(this,MineOrderActivity.class));
			}else{
				ToastUtils.showShort(getApplicationContext(),"");
			}
			finish();
			// Resetting to -1 keeps the next payment result from being routed as an order payment
			// again.
			MyApp.selectLimit = -1;
			return;
		}else {
			if (resp.errCode == 0) {
				if(MyApp.selectLimit == 0){
					EventBus eventBus = EventBus.getDefault();
					CounterValue event = new CounterValue();
					event.setValue(1);
					eventBus.post(event);
					startActivity(new Intent(this,IssueFinishActivitty.class));
					// The static instance must be non-null here, so the pay screen must still
					// exist when this result arrives.
					PayActivity.instance.finish();
					finish();
				}else {
					// VIPFLAG set to 1 records the VIP purchase in preferences; the two VIP
					// screens must still be alive for the finish calls that follow.
					spUtils.putInt("VIPFLAG",1);
					PayVIPActivity.instance.finish();
					VIPActivity.instance.finish();
					finish();
				}
				// Both the issue and VIP success paths end with selectLimit back at 0.
				MyApp.selectLimit = 0;
			}else {
				MyApp.selectLimit = 0;
				finish();
			}
		}
	}
}
