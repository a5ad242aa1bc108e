/*
 * Abstract Dialog base, generic over a subclass type T; both constructors pass the context and
 * optional theme straight to Dialog.
 */
package com.evlaza.library_cocodialog.dialogs.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 弹框的基类
 */
public abstract class CocoDialogBase<T extends CocoDialogBase> extends Dialog {

    public CocoDialogBase(Context context) {
        super(context);
    }

    public CocoDialogBase(Context context, int themeResId) {
        super(context, themeResId);
    }
}
