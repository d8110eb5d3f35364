/*
 * Tests the settings tab by clicking its views and checking three effects: values stored in the
 * "settings" preferences, swapped drawable resource ids, and the intents each row starts.
 * openSettingsTab starts a fresh Starting_Activity on the settings tab before every test and fills
 * the fields that the helpers view, open and imageOf share. Screens a row opens are built from the
 * recorded intent, so a test can keep clicking inside them. The AsyncTask executor override used
 * by the network test is undone after each test.
 */
package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import moreapps.MoreAppsServer;

/** The settings tab (page 4) and the screens its rows open, driven from Starting_Activity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * These fields are set afresh before each test; settings is the preference file the assertions
     * read the fragment's choices from.
     */
    Starting_Activity activity;
    SettingsFragment fragment;
    SharedPreferences settings;

    /** Starts the app, with the provider stand-ins, and selects the settings tab. */
    static Starting_Activity startOnSettingsTab() {
        Providers.register();
        Starting_Activity activity = StartingActivityTest.start(new Intent(Intent.ACTION_MAIN));
        activity.settingsTab.performClick();
        return activity;
    }

    @Before
    public void openSettingsTab() {
        activity = startOnSettingsTab();
        // Index 4 of pages is the settings fragment, matching the pager position the settings tab
        // selects.
        fragment = (SettingsFragment) activity.pages.get(4);
        settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    @After
    public void resetExecutor() {
        // Restores the default AsyncTask executor, so a paused executor installed by one test
        // cannot hold up another test's tasks.
        ShadowPausedAsyncTask.reset();
    }

    View view(int id) {
        return fragment.getView().findViewById(id);
    }

    <T extends Activity> T open(int row, Class<T> screen) {
        return open(activity, row, screen);
    }

    /** Clicks a settings row; returns the screen it started. */
    static <T extends Activity> T open(Starting_Activity activity, int row, Class<T> screen) {
        activity.pages.get(4).getView().findViewById(row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails here if the row started some other screen, before the wrong activity is built; a
        // row that starts nothing gives a null intent and a NullPointerException.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the screen's views are
        // ready to click.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static int imageOf(View view) {
        // Reads the resource id the drawable was created from, which lets tests compare the view's
        // image with R.drawable constants.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void selectingTheTabHidesTheHintAndPaintsTheTabs() {
        assertEquals(4, Starting_Activity.pager.getCurrentItem());
        assertEquals(View.GONE, activity.animatedHint.getVisibility());
        assertEquals(R.drawable.voicemail_s, shadowOf(activity.settingsTab.getBackground()).getCreatedFromResId());
        assertTrue(ActionFlags.settingsOpened);
    }

    @Test
    public void eachToggleStoresItsKeyAndSwapsItsImage() {
        Object[][] toggles = {{R.id.fullscreenidbtn, "offonfullscreenid"}, {R.id.cb_incoming_call, "offonoutgoing"},
                {R.id.offonbtn, "offonincoming"}, {R.id.callreceivedbtn, "offoncallreceived"}, {R.id.hideidbutton, "hideid"},
                {R.id.quick_bubble_btn, "quickTool"}, {R.id.record_btn, "callRecord"}, {R.id.blockidbutoon, "blockid"},
                {R.id.hideallidbtn, "hideallid"}, {R.id.touchsoundbtn, "keypadsound"}};
        for (Object[] toggle : toggles) {
            String key = (String) toggle[1];
            // The default is each key's state before any click: callRecord starts false and every
            // other key true. For example, an unset hideid gives before = true, so after the click
            // false must be stored and button_off shown.
            boolean before = settings.getBoolean(key, !key.equals("callRecord"));
            view((Integer) toggle[0]).performClick();
            // Reading with before as the default means a click that stores nothing fails, because
            // the read would give back before.
            assertEquals(key, !before, settings.getBoolean(key, before));
            assertEquals(key, before ? R.drawable.button_off : R.drawable.button_on, imageOf(view((Integer) toggle[0])));
        }
        // display by last name shows the inverted image; the row says what switching it on does
        assertTrue(((TextView) view(R.id.display_contact_text)).getText().toString().contains("last name"));
        view(R.id.display_contacts_by_btn).performClick();
        // Read with default true, so only a click that actually stored false passes.
        assertFalse(settings.getBoolean("display_by_lastname", true));
        assertEquals(R.drawable.button_on, imageOf(view(R.id.display_contacts_by_btn)));
    }

    @Test
    public void screenDelaySetsBothDelays() {
        view(R.id.screendelay).performClick();
        // The click only shows the dialog; the listener holds its two delay fields, which the test
        // fills before pressing OK.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ScreenDelayClickListener listener = (ScreenDelayClickListener) shadowOf(view(R.id.screendelay)).getOnClickListener();
        listener.incomingDelay.setText("900");
        listener.outgoingDelay.setText("1200");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets anything the OK handler posted run before the stored delays are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(900, settings.getInt("incomingdelay", 0));
        assertEquals(1200, settings.getInt("outgoingdelay", 0));
    }

    @Test
    public void notificationAccessRowAndTheListenerClearingTheMissedCallNotification() {
        TextView text = (TextView) view(R.id.missed_call_manage_text);
        // Red marks the row while the app is not an enabled notification listener.
        assertEquals(Color.RED, text.getCurrentTextColor());
        view(R.id.notification).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
        // Listing package/class in enabled_notification_listeners grants listener access. onResume
        // is called by hand so the fragment checks access again and recolours the text.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/" + NotificationService.class.getName());
        fragment.onResume();
        assertEquals(activity.getResources().getColor(R.color.field_text_color), text.getCurrentTextColor());
        // with access on, the listener keeps the system's missed-call notification and opening the
        // call log clears it (clearall)
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // The notification is posted under the telecom package, as the system's missed-call
        // notification would be.
        shadowOf(service).addActiveNotification("com.android.server.telecom", 1, new Notification());
        service.onNotificationPosted(service.getActiveNotifications()[0]);
        activity.recentsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Passes only if opening the recents tab made the service cancel every active
        // notification.
        assertEquals(0, service.getActiveNotifications().length);
    }

    @Test
    public void dualSimChoicesActAsOneChoice() {
        DualSimSetupActivity screen = open(R.id.simmanagement, DualSimSetupActivity.class);
        screen.dualSimToggle.performClick();
        assertTrue(settings.getBoolean("offondualsimservice", false));
        screen.sim1Toggle.performClick();
        // sim2 is tapped twice: the second tap keeps it selected instead of switching it off, and
        // sim1 stays cleared.
        screen.sim2Toggle.performClick();
        screen.sim2Toggle.performClick();
        assertFalse(settings.getBoolean("offonsim1", true));
        assertTrue(settings.getBoolean("offonsim2", false));
        assertEquals(R.drawable.radiobtnoff, imageOf(screen.sim1Toggle));
        assertEquals(R.drawable.radiobtnon, imageOf(screen.sim2Toggle));
        // Choosing always-ask clears the SIM 2 choice, so only one of the three choices is on at a
        // time.
        screen.alwaysAskToggle.performClick();
        assertFalse(settings.getBoolean("offonsim2", true));
        assertTrue(settings.getBoolean("offonalwaysask", false));
        screen.findViewById(R.id.dual_sim_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void childLockSettingsAndPasswordSetup() {
        Lockdetail lock = open(R.id.childlock, Lockdetail.class);
        lock.childLockButton.performClick();
        lock.vibrateButton.performClick();
        assertTrue(settings.getBoolean("childlock", false));
        assertTrue(settings.getBoolean("vibrate", false));
        // Switching the child lock off also forces vibrate off, as the next check reads.
        lock.childLockButton.performClick();
        assertFalse(settings.getBoolean("vibrate", true));
        // after the lock went off, one tap switches vibrate back on
        lock.vibrateButton.performClick();
        assertTrue(settings.getBoolean("vibrate", false));

        lock.findViewById(R.id.set_password).performClick();
        Intent setpass = shadowOf(lock).getNextStartedActivity();
        Childlock setup = Robolectric.buildActivity(Childlock.class, setpass).setup().get();
        setup.passwordText.setText("1234");
        // A confirmation that does not match must store nothing, so the password keeps its "empty"
        // default.
        setup.confirmText.setText("1243");
        setup.findViewById(R.id.childlock_ok).performClick();
        assertEquals("empty", settings.getString("ChildLock_password", "empty"));
        setup.confirmText.setText("1234");
        setup.findViewById(R.id.childlock_ok).performClick();
        assertEquals("1234", settings.getString("ChildLock_password", null));
        assertTrue(setup.isFinishing());
        // set password now does nothing; change password still opens the setup
        lock.findViewById(R.id.set_password).performClick();
        assertNull(shadowOf(lock).getNextStartedActivity());
        lock.findViewById(R.id.change_password).performClick();
        assertEquals("null", shadowOf(lock).getNextStartedActivity().getStringExtra("setpass"));
        lock.findViewById(R.id.lock_close).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void quickRepliesAreEditedAndStored() {
        SmsActivity sms = open(R.id.SetSMS_btn_sendSMS, SmsActivity.class);
        // Before any edit, the first field shows the default reply text from resources.
        assertEquals(activity.getString(R.string.reply1), sms.replies[0].getText().toString());
        sms.replies[1].setText("Call you at six");
        sms.replies[2].setText("");
        sms.findViewById(R.id.sms_save).performClick();
        // Fields are counted from zero and keys from one: replies[1] is saved as reply2.
        assertEquals("Call you at six", settings.getString("reply2", null));
        // an emptied reply keeps its earlier text
        assertFalse(settings.contains("reply3"));
        assertTrue(sms.isFinishing());
    }

    @Test
    public void aboutLinksToThePrivacyPolicyAndReadmeCloses() {
        About about = open(R.id.about_option, About.class);
        about.findViewById(R.id.privacy_link).performClick();
        Intent policy = shadowOf(about).getNextStartedActivity();
        Privacy_policy page = Robolectric.buildActivity(Privacy_policy.class, policy).setup().get();
        // The privacy page loads the url from resources into its WebView; the shadow reports the
        // last url loaded.
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(page.webView).getLastLoadedUrl());
        about.findViewById(R.id.about_close).performClick();
        assertTrue(about.isFinishing());
        Readme readme = open(R.id.readme, Readme.class);
        readme.findViewById(R.id.readme_close).performClick();
        assertTrue(readme.isFinishing());
    }

    @Test
    public void storeRowsOpenTheStoreOnlyWhenOnline() {
        view(R.id.rateus).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        view(R.id.buypro).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // With no active network the app treats the device as offline, so each of the four rows
        // below must start nothing and show the toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        view(R.id.rateus).performClick();
        view(R.id.buypro).performClick();
        view(R.id.moreapp).performClick();
        view(R.id.facebook_sync).performClick();
        // Null means no start was queued by the offline clicks; the two earlier intents were
        // already taken off the queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Oops! Please check internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsListsTheServersAppsAndOpensALink() throws Exception {
        MoreAppsServer server = new MoreAppsServer(0, new File("stubs/moreapps/moreapps.json"));
        try {
            PausedExecutorService executor = new PausedExecutorService();
            // AsyncTask work goes to a paused executor, so the download waits for runAll, after
            // the test has pointed url at the local server.
            ShadowPausedAsyncTask.overrideExecutor(executor);
            MoreApps moreApps = open(R.id.moreapp, MoreApps.class);
            moreApps.url = server.address() + "/moreapps";
            executor.runAll();
            // The result can arrive after runAll returns, so the test polls up to 200 times 25 ms,
            // about 5 seconds, and idles the main looper each time until the adapter is set.
            for (int i = 0; i < 200 && moreApps.adapter == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ListView list = moreApps.findViewById(R.id.listview);
            // The served file lists two apps; the second row is checked for its name and the store
            // link it opens.
            assertEquals(2, list.getAdapter().getCount());
            View row = list.getAdapter().getView(1, null, list);
            assertEquals("Pink Notes", ((TextView) row.findViewById(R.id.name)).getText().toString());
            row.performClick();
            assertEquals("https://play.google.com/store/apps/details?id=example.notes",
                    shadowOf(moreApps).getNextStartedActivity().getDataString());
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running.
            server.stop();
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        Object[][] rows = {{R.id.businessDialer_layout, call.love.pink.id.caller.screen.businessDialer.BusinessDialerMainActivity.class},
                {R.id.speedial, SpeedDialActivity.class}, {R.id.appdial, SpeedDialForApps.class}};
        for (Object[] row : rows) {
            view((Integer) row[0]).performClick();
            // Each row's intent must name the expected activity class; the queue is emptied one
            // intent per row.
            assertEquals(((Class) row[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        view(R.id.theme).performClick();
        view(R.id.effect).performClick();
        // The theme and effect rows start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
