/*
 * Two-option dialog built on ClipPhotoDialog: createContentView supplies the layout, and the
 * constructor then finds the title and the two option images in it. Tapping an option calls the
 * matching ShareChoiceListener method and then closes the dialog. With no listener set, taps do
 * nothing and the dialog stays open.
 */
package com.org.lovemoney_android.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.lovemoney_android.R;
import com.renbenex.dialog.ClipPhotoDialog;

public class ShareDialog extends ClipPhotoDialog {
    private TextView titleView;
    private ImageView firstOption;
    private ImageView secondOption;
    private ShareChoiceListener choiceListener;

    public ShareDialog(Activity context) {
        super(context);
        // findViewById here only finds these ids if the view from createContentView is in place
        // once the super constructor returns.
        initDialogViews();
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.item_share_dialog, null);
    }

    private void initDialogViews() {
        titleView = findViewById(R.id.clip_select);
        firstOption = findViewById(R.id.rb1);
        secondOption = findViewById(R.id.rb2);
        //监听事件
        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes only after the listener has run, and only when a listener is
                // set.
                if (choiceListener != null) {
                    choiceListener.onFirstClick();
                    dismissDialog();
                }
            }
        });
        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceListener != null) {
                    choiceListener.onSecondClick();
                     dismissDialog();
                }
            }
        });
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    public interface ShareChoiceListener {
        void onFirstClick();

        void onSecondClick();
    }

    /**
     * Returns this so the call can be chained after the constructor; a later call replaces the
     * earlier listener.
     */
    public ShareDialog setChoiceListener(ShareChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
        return this;
    }
}
