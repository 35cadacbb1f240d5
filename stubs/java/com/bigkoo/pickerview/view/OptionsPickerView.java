// Stands in for OptionsPickerView of Bigkoo's Android-PickerView (com.bigkoo.pickerview), which is not served:
// a one-column choice dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private int selected;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options;
        selected = 0;
    }

    /** Shows the choices. */
    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, labels.length == 0 ? -1 : selected, (d, which) -> selected = which)
                .setPositiveButton("确定", (d, which) -> {
                    if (!options.isEmpty()) {
                        // The second and third indices are always 0, unlike the picker's linked
                        // columns.
                        listener.onOptionsSelect(selected, 0, 0, dialog.getButton(which));
                    }
                })
                .show();
    }

    /** Closes the choices. */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
