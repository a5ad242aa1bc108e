/*
 * Robolectric tests of MainLogin's licence screen. Every check ends in state 103 and the not-found
 * toast. open() starts the screen, waits for the machine-code check begun in onCreate, then resets
 * the toasts and User.state, so each later step sees only its own results. The tests cover the
 * waiting dialog, the re-check button, the offline path, key length, an unknown key and the shop
 * link.
 */
package com.evvilix.sipinkanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Stream;

/** Needs the licence database of stubs/start, which holds no key: every check refuses. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginTest {

    /**
     * The toast for result 103 has the code at the end of its text and is compared exactly.
     */
    private static final String NOT_FOUND = "卡号不存在!请重新输入103";

    /** Opens the screen, waits for the machine-code check that onCreate starts, clears its traces. */
    private MainLogin open() throws Exception {
        MainLogin activity = Robolectric.setupActivity(MainLogin.class);
        // This toast appearing shows that the check begun in onCreate has finished.
        Wait.until(() -> NOT_FOUND.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // 0 is a value no query result uses, so a later non-zero state proves that a new query
        // ran.
        User.state = 0;
        return activity;
    }

    private static Stream<Dialog> waitingDialogs() {
        // CustomDialog is the waiting dialog; filtering by type ignores any other dialog the
        // screen shows.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CustomDialog);
    }

    @Test
    public void openingChecksMachineCodeBehindWaitingDialog() throws Exception {
        open();
        assertTrue(waitingDialogs().findAny().isPresent());
        // The dialog was shown for the check and dismissed when it finished.
        assertTrue(waitingDialogs().noneMatch(Dialog::isShowing));
    }

    @Test
    public void machineCodeButtonChecksAgain() throws Exception {
        open().findViewById(R.id.btn_code_login).performClick();
        // open() cleared both the toast and the state, so seeing them again proves that the button
        // started a new query.
        Wait.until(() -> User.state == 103 && NOT_FOUND.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutNetworkNoQueryStarts() {
        User.state = 0;
        // With no active network, NetworkUtil reports offline before the activity is created.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainLogin activity = Robolectric.setupActivity(MainLogin.class);
        assertEquals("请检查网络连接！", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_ok_key).performClick();
        // This toast ends in an ASCII "!", the one from onCreate in a full-width "！", so each
        // assertion shows which path ran.
        assertEquals("请检查网络连接!", ShadowToast.getTextOfLatestToast());
        // No waiting dialog and an unchanged state 0 show that neither path started a query.
        assertFalse(waitingDialogs().findAny().isPresent());
        assertEquals(0, User.state);
    }

    @Test
    public void keyOfWrongLengthIsRefusedWithoutQuery() throws Exception {
        MainLogin activity = open();
        ((EditText) activity.findViewById(R.id.et_key)).setText("0123456789abcdef0123456789abcde");
        // The key entered above has 31 characters, one short of the 32 that unknownKeyIsRefused's
        // key has once trimmed.
        activity.findViewById(R.id.btn_ok_key).performClick();
        assertEquals("请输入正确的卡密!", ShadowToast.getTextOfLatestToast());
        // Leaves time for a wrongly started worker-thread query to change User.state before the
        // check below.
        Thread.sleep(500);
        assertEquals(0, User.state);
    }

    @Test
    public void unknownKeyIsRefused() throws Exception {
        MainLogin activity = open();
        ((EditText) activity.findViewById(R.id.et_key)).setText(" 0123456789abcdef0123456789abcdef ");
        // The key entered above has surrounding spaces and is still queried, so it is trimmed
        // before its length is checked.
        activity.findViewById(R.id.btn_ok_key).performClick();
        Wait.until(() -> User.state == 103 && NOT_FOUND.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyKeyOpensShopInBrowser() throws Exception {
        MainLogin activity = open();
        activity.findViewById(R.id.tv_buy_key).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only ACTION_VIEW and the address are set, so the system picks the app that opens it.
        assertEquals("https://shop.example/buy-key", intent.getDataString());
    }
}
