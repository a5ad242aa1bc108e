/*
 * Runs the app's launch path under Robolectric with native graphics. It fixes ANDROID_ID, starts
 * AdvActivity through a launcher intent, screenshots it once its picture shows, and ticks the
 * clock until the ad starts the next activity. It then builds MainLogin from that intent and waits
 * for its toast and dialogs. Results go to standard output and PNG files under target/; the only
 * failures are Wait timeouts.
 */
package com.evvilix.sipinkanyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/** The app's start on its host, Robolectric, as the launcher does it: see README.md. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Sets a fixed ANDROID_ID before any activity exists, so every run sees the same
        // secure-settings value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3c9a0d1b2e4f67");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), AdvActivity.class.getName());
        // setup() runs create, start, postCreate, resume and visible with this launch intent, as a
        // launcher start would.
        AdvActivity adv = Robolectric.buildActivity(AdvActivity.class, launch).setup().get();
        ImageView image = adv.findViewById(R.id.imageView);
        TextView label = adv.findViewById(R.id.picTextView);
        // Waiting for the drawable first makes the screenshot include the picture.
        Wait.until(() -> image.getDrawable() != null);
        screenshot(adv, "adv");
        Intent next;
        // Each pass advances one second. The loop has no upper bound and ends only once the ad has
        // started an activity.
        do {
            System.out.println("ad screen: " + label.getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } while ((next = shadowOf(adv).getNextStartedActivity()) == null);

        // Robolectric records started activities but does not launch them, so the recorded intent
        // is used to build MainLogin here.
        MainLogin login = Robolectric.buildActivity(MainLogin.class, next).setup().get();
        // Waits for at least one toast and more than one shown dialog.
        Wait.until(() -> ShadowToast.shownToastCount() > 0 && ShadowDialog.getShownDialogs().size() > 1);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // AlertDialogs are printed by title, other dialogs by their class name.
            System.out.println("dialog: " + (dialog instanceof AlertDialog
                    ? shadowOf((AlertDialog) dialog).getTitle() : dialog.getClass().getSimpleName()));
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        screenshot(login, "login");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the decor view.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory; it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
    }
}
