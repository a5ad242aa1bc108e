/*
 * Polls for up to 300 rounds of a 50 ms sleep followed by one main-looper idle, about 15 s. It
 * returns as soon as the condition holds and otherwise fails with "timed out".
 */
package com.evvilix.sipinkanyu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, for results that worker threads post to it. */
final class Wait {

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
