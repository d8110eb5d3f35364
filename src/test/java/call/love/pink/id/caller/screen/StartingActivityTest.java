package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

    static Starting_Activity start(Intent intent) {
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_screen", false).commit();
        return Robolectric.buildActivity(Starting_Activity.class, intent).setup().get();
    }

    @Test
    public void tabsSwitchPages() {
        Starting_Activity activity = start(new Intent(Intent.ACTION_MAIN));
        assertEquals(0, Starting_Activity.pager.getCurrentItem());
        activity.contactsTab.performClick();
        assertEquals(3, Starting_Activity.pager.getCurrentItem());
        activity.voicemailTab.performClick();
        assertEquals(4, Starting_Activity.pager.getCurrentItem());
        activity.recentsTab.performClick();
        assertEquals(1, Starting_Activity.pager.getCurrentItem());
    }

    @Test
    public void intentsOpenTheirPage() {
        start(new Intent(Intent.ACTION_MAIN).putExtra("GoTo", "GoToContacts"));
        assertEquals(3, Starting_Activity.pager.getCurrentItem());
        Starting_Activity dialed = start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5551234")));
        assertEquals(2, Starting_Activity.pager.getCurrentItem());
        // the keypad's own hook ran for the page the intent opened
        assertEquals(View.GONE, dialed.hintLabel.getVisibility());
        start(new Intent(Intent.ACTION_MAIN).putExtra("callbackno", "5551234"));
        assertEquals(2, Starting_Activity.pager.getCurrentItem());
    }

    @Test
    public void firstRunOpensGettingStartedUntilItIsPassed() {
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Getting_start.class.getName(), next.getComponent().getClassName());

        Getting_start gettingStart = Robolectric.buildActivity(Getting_start.class, next).setup().get();
        gettingStart.findViewById(R.id.getting_start_button).performClick();
        activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
