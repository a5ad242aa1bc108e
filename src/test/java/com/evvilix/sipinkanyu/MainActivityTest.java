/*
 * Robolectric tests of MainActivity's pager and tab bar, the contact download shown on the About
 * page, DataUtils.getContact's null results, and the fixed font scale of all three screens.
 * assertSelected ties the about, home and found icons to pager pages 0, 1 and 2.
 */
package com.evvilix.sipinkanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.evvilix.sipinkanyu.utils.DataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void assertSelected(Activity activity, int selectedId) {
        for (int id : new int[]{R.id.table_iv_about, R.id.table_iv_home, R.id.table_iv_found}) {
            // Each icon's selected flag must equal whether it is the expected one, so both a
            // missing and an extra selection fail.
            assertEquals(id == selectedId, activity.findViewById(id).isSelected());
        }
    }

    @Test
    public void opensOnHomeAndTabsFollowPager() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager2 pager = activity.findViewById(R.id.viewpager2);
        // The pager opens on page 1, home, not on page 0.
        assertEquals(1, pager.getCurrentItem());
        assertSelected(activity, R.id.table_iv_home);

        activity.findViewById(R.id.table_about).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertSelected(activity, R.id.table_iv_about);

        // Moving the pager directly rather than through a tab checks that the icons follow page
        // changes from any source; false skips the scroll animation.
        pager.setCurrentItem(2, false);
        assertSelected(activity, R.id.table_iv_found);
    }

    @Test
    public void contactsAreDownloadedAndShownOnAboutPage() throws Exception {
        // The static field can keep a list from another test, so it is cleared first to make the
        // wait below observe this activity's own download.
        MainActivity.contact = null;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Wait.until(() -> MainActivity.contact != null);
        // The download source is expected to hold exactly two contacts.
        assertEquals(2, MainActivity.contact.size());

        activity.findViewById(R.id.table_about).performClick();
        // idle runs the page switch and Fragment_1's onResume, which writes the text from the
        // static list.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) activity.findViewById(R.id.tv_contact)).getText().toString();
        // Passing shown as the message prints the actual text if the contains check fails.
        assertTrue(shown, shown.contains(MainActivity.contact.get(1).name + "  13800000002"));
    }

    @Test
    public void malformedContactsGiveNull() {
        assertNull(DataUtils.getContact(null));
        // An object instead of an array fails in new JSONArray, and an entry without a number
        // fails in getString; both give null.
        assertNull(DataUtils.getContact("{\"name\": \"x\"}"));
        assertNull(DataUtils.getContact("[{\"name\": \"x\"}]"));
    }

    @Test
    public void everyScreenKeepsFontScaleOne() {
        // Asks for a font scale of 2, yet each screen must report 1.
        RuntimeEnvironment.setFontScale(2f);
        for (Class<? extends Activity> screen : new Class[]{AdvActivity.class, MainLogin.class, MainActivity.class}) {
            // Only create() runs, so the scale must already be 1 when onCreate ends.
            Activity activity = Robolectric.buildActivity(screen).create().get();
            assertEquals(1f, activity.getResources().getConfiguration().fontScale, 0f);
        }
    }
}
