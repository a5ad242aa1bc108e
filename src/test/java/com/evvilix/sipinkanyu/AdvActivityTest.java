/*
 * Drives AdvActivity under Robolectric. The label must read 3s, 2s, 1s and 0s while the test
 * advances the main looper one second at a time, and after that MainLogin must have been started.
 * The test then waits for the ad picture and checks its bitmap width.
 */
package com.evvilix.sipinkanyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdvActivityTest {

    @Test
    public void showsAdCountsDownAndOpensLogin() throws Exception {
        AdvActivity activity = Robolectric.setupActivity(AdvActivity.class);
        TextView label = activity.findViewById(R.id.picTextView);
        ImageView image = activity.findViewById(R.id.imageView);
        for (String expected : new String[]{"3s", "2s", "1s", "0s"}) {
            assertEquals(expected, label.getText().toString());
            // idleFor moves Robolectric's paused clock by one second and runs the messages due by
            // then, so each pass sees the next countdown value.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainLogin.class.getName(), next.getComponent().getClassName());

        // The picture is decoded off the main thread and posted back, so Wait polls instead of
        // checking once.
        Wait.until(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
