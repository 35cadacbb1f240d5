/*
 * Loading dialog built from R.layout.loding_dialog with a rotating icon, a title and a text line.
 * showLoading starts an endless rotation and, if asked, a handler loop that cycles the text
 * through one to three dots every 300 ms while the dialog shows. dismiss cancels the rotation.
 * Cancelability is mirrored in a field so a tap on the content dismisses only when cancelable.
 */
package com.lzy.okgo.MyAdd;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.R;

public class LoadingDialog extends Dialog {
	private ImageView routeIcon;
	private RotateAnimation rotateAnimation;
	/**
	 * Kept in step by the overridden setCancelable because Dialog offers no getter; the tap
	 * listener reads it.
	 */
	private boolean cancelable = true;
	private TextView titleView, pointView;

	public LoadingDialog(Context context) {
		super(context, R.style.dialog_bocop);
		initView();
	}

	private void initView() {
		View inflate = View.inflate(getContext(), R.layout.loding_dialog, null);
		setContentView(inflate);
		inflate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelable) dismiss();
			}
		});
		routeIcon = findViewById(R.id.iv_route);
		titleView = findViewById(R.id.tv);
		pointView = findViewById(R.id.tv_point);
		initAnimation();
	}

	// 加载窗属性设置
	public void setDialogCancelable(boolean cancelable) {
		// Goes through the overridden setCancelable so the field and Dialog's own flag stay in
		// sync.
		setCancelable(cancelable);
	}

	public void setCanceledOnOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);

	}

	private void initAnimation() {
		// Turns from 360 to 0 degrees about the icon's centre, counter-clockwise, one full turn
		// per 6000 ms, restarting forever.
		rotateAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(6000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
	}

	public void showLoading(boolean showPoint) {
		routeIcon.startAnimation(rotateAnimation);
		// The message is handled later on the main looper, after super.show(), so isShowing() is
		// already true when the loop first checks it.
		if (showPoint) dotsHandler.sendEmptyMessage(1);
		super.show();
	}

	@Override
	public void dismiss() {
		rotateAnimation.cancel();
		super.dismiss();
	}

	public void setMessage(String message) {
		// pointView is shared with the dots loop, which overwrites this message on its next tick.
		pointView.setText(message);
	}

	@Override
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		super.setCancelable(cancelable);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Sets the layout's TextView instead of the window title.
		titleView.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getString(titleId));
	}

	@SuppressLint("HandlerLeak")
	private Handler dotsHandler = new Handler() {
		// Survives between messages, since it lives in the handler, not in handleMessage.
		private int dotIndex = 0;

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				StringBuilder dots = new StringBuilder();
				// The index goes 0→1 ".", 1→2 "..", 2→3 "...", then resets from 3 to 0 and becomes
				// 1 again, so the pattern repeats every three ticks (900 ms).
				if (dotIndex >= 3) dotIndex = 0;
				dotIndex++;
				for (int i = 0; i < dotIndex; i++) {
					dots.append('.');
				}
				pointView.setText(dots.toString());
				// Once the dialog is hidden the loop stops re-posting and resets the index, so the
				// next showLoading starts from one dot.
				if (isShowing())
					dotsHandler.sendEmptyMessageDelayed(1, 300);
				else
					dotIndex = 0;
			}
		}
	};
}
