/*
 * Reuses ClipPhotoDialog's window with the confirm layout and wires its confirm text to the
 * listener.
 */
package com.renbenex.dialog;

import android.content.Context;
import android.view.View;

import com.renbenex.R;

/**
 * 确认对话框：确认后回调 onConfirm，取消由 ClipPhotoDialog 的按钮关闭
 */
public class ShareDialog extends ClipPhotoDialog {
    public ShareDialog(Context context, final OnConfirmListener confirmListener) {
        super(context);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog closes; a null listener throws only when
                // this is clicked.
                confirmListener.onConfirm();
                dismissDialog();
            }
        });
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.dialog_confirm_layout, null);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
