/*
 * Builds a dialog from a base layout with a content container and a close button that dismisses
 * it. It is sized to 80% of the display width, wraps its height and is not closed by outside
 * touches. A subclass supplies content by overriding createContentView or by calling addStubView.
 */
package com.renbenex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.renbenex.R;

public class ClipPhotoDialog extends Dialog {
    private FrameLayout container;
    private View stubView;
    private Button closeButton;

    public ClipPhotoDialog(Context context) {
        super(context, R.style.custom_dialog);
        initDialogViews();
        // This is called from the constructor, so an override runs before the subclass's own
        // fields are initialised.
        View createContentView = createContentView();
        if (createContentView != null)
            addStubView(createContentView);
        setCanceledOnTouchOutside(false);
    }

    private void initDialogViews() {
        setContentView(R.layout.clip_photo_dialog_base);
        container = findViewById(R.id.container_content);
        closeButton = findViewById(R.id.button_clip_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adjustWidth();
    }

    public View createContentView() {
        return null;
    }

    public ClipPhotoDialog addStubView(View view) {
        // A view already in the container is left as it is. Only one other view may be added, and
        // adding a second throws.
        if (view.getParent() != container) {
            if (stubView != null) {
                throw new RuntimeException("stubView is setted");
            }
            stubView = view;
            container.addView(view);
        }
        return this;
    }

    public void adjustWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // For example, a display 1080 pixels wide gives a dialog width of 864.
        layoutParams.width = (int) (width * 0.8);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public void dismissDialog() {
        dismiss();
    }
}
