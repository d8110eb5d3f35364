/*
 * Checks how Starting_Activity picks its opening page and how it reacts to a first run and to
 * repeated launches for the rate prompt. Every test registers the providers first. start() marks
 * the first screen as passed so the activity opens straight onto its pager, and other test classes
 * reuse it for the same purpose.
 */
package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

    @Before
    public void setUp() {
        Providers.register();
    }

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
        activity.settingsTab.performClick();
        assertEquals(4, Starting_Activity.pager.getCurrentItem());
        activity.recentsTab.performClick();
        assertEquals(1, Starting_Activity.pager.getCurrentItem());
    }

    @Test
    public void intentsOpenTheirPage() {
        // A dial intent with a tel number, a callbackno extra and a bare dial intent all open page
        // 2.
        Starting_Activity dialed = start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5551234")));
        assertEquals(2, Starting_Activity.pager.getCurrentItem());
        // the keypad's own hook ran for the page the intent opened
        assertEquals(View.GONE, dialed.hintLabel.getVisibility());
        start(new Intent(Intent.ACTION_MAIN).putExtra("callbackno", "5551234"));
        assertEquals(2, Starting_Activity.pager.getCurrentItem());
        start(new Intent(Intent.ACTION_DIAL));
        assertEquals(2, Starting_Activity.pager.getCurrentItem());
        // the app's own CALL_BUTTON intents are for the phone's in-call screen, not for it
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_CALL_BUTTON), 0).isEmpty());
    }

    @Test
    public void firstRunOpensGettingStartedUntilItIsPassed() {
        // Built without start(), so first_screen is left unset and the app treats this as a first
        // run.
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Getting_start.class.getName(), next.getComponent().getClassName());

        Getting_start gettingStart = Robolectric.buildActivity(Getting_start.class, next).setup().get();
        // The button records that getting started was passed, so an activity started afterwards
        // queues no new intent.
        gettingStart.findViewById(R.id.getting_start_button).performClick();
        activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ratePromptAsksOnceAfterTheLaunchAndDayThresholds() {
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
        // The first launch is put three days back so the day threshold is already met, and the
        // launch count alone decides when the prompt appears.
        rate.edit().putInt("launches", 0).putLong("first_launch", System.currentTimeMillis() - 3 * RateDialog.DAY).commit();
        start(new Intent(Intent.ACTION_MAIN));
        ActivityController<Starting_Activity> second = Robolectric.buildActivity(Starting_Activity.class).setup();
        second.pause().resume();
        // One more launch after the first is not yet enough, so no dialog has been created.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ActivityController<Starting_Activity> third = Robolectric.buildActivity(Starting_Activity.class).setup();
        third.pause().resume();
        // The third launch reaches the threshold; the prompt's positive button opens the store
        // page for the app's package.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(third.get()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=call.love.pink.id.caller.screen", store.getDataString());

        // reset clears the recorded dialog, so the check below sees only a dialog shown after it;
        // once the app is rated, resuming again must not ask.
        ShadowAlertDialog.reset();
        third.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
