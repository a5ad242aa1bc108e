/*
 * Robolectric test of InnerCocoDialogBase's fluent setters. A minimal subclass binds the type
 * parameter to itself, and the test checks that chained setters return that same instance and
 * store the colour and radius in mDialogBgColor and mCornerRadius.
 */
package com.evlaza.library_cocodialog.dialogs.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InnerCocoDialogBaseTest {

    /**
     * This nested class hides android.app.Dialog within the test; passing itself as T lets
     * setCornerRadius be called on setDialogBgColor's result.
     */
    static class Dialog extends InnerCocoDialogBase<Dialog> {
        Dialog(Context context) {
            super(context);
        }
    }

    @Test
    public void settersChainOnTheConcreteDialog() {
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        assertSame(dialog, dialog.setDialogBgColor(Color.RED).setCornerRadius(8f));
        assertEquals(Color.RED, dialog.mDialogBgColor);
        assertEquals(8f, dialog.mCornerRadius, 0f);
    }
}
