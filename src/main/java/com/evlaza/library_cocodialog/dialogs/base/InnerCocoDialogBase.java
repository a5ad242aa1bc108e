/*
 * Holds a dialog background color, white by default, and a corner radius for subclasses. Each
 * setter stores its value and returns this cast to T, so calls chain on the concrete dialog type.
 */
package com.evlaza.library_cocodialog.dialogs.base;

import android.content.Context;
import android.graphics.Color;

/**
 * 弹框里的父类
 */
abstract class InnerCocoDialogBase<T extends CocoDialogBase> extends CocoDialogBase<T> {

    //弹框的背景色
    protected int mDialogBgColor = Color.parseColor("#ffffff");

    /**
     * Zero until setCornerRadius is called, because float fields default to 0.
     */
    protected float mCornerRadius;

    public InnerCocoDialogBase(Context context) {
        super(context);
    }

    InnerCocoDialogBase(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 设置弹框背景色
     */
    public T setDialogBgColor(int mDialogBgColor) {
        this.mDialogBgColor = mDialogBgColor;
        return (T) this;
    }

    public T setCornerRadius(float mCornerRadius) {
        this.mCornerRadius = mCornerRadius;
        return (T) this;
    }
}
