/*
 * Waiting dialog showing dialog_custom; the back key and outside touches cannot close it, so
 * whoever shows it must dismiss it.
 */
package com.evvilix.sipinkanyu;

import android.app.Dialog;
import android.content.Context;

/**
 * 验证时的等待框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_custom);
        setCancelable(false);
    }
}
