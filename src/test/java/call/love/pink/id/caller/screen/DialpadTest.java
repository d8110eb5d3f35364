/*
 * Robolectric tests for the dialpad page of Starting_Activity and the screens it starts:
 * SpeedDialActivity, SpeedDialForApps and AddNewContactActivity. open builds a new activity, moves
 * it to the keypad tab and stores the controller, activity and dialpad fragment in fields. press,
 * number, name and nextStarted all work on the fragment from the latest open. Tests type with
 * press, read numberText and nameText, and check the intents, toasts, dialogs and
 * SharedPreferences that result. Some tests call open a second time to check what a new activity
 * picks up from state stored earlier.
 */
package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract.Data;
import android.telecom.PhoneAccountHandle;
import android.telephony.SubscriptionManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialpadTest {
    /**
     * These four fields are set by open and replaced on each later call, so helpers always act on
     * the newest activity.
     */
    Context app;
    ActivityController<Starting_Activity> controller;
    Starting_Activity activity;
    DialpadFragment dialer;

    @Before
    public void setUp() {
        Providers.register();
        // the contact list loads at once, and the key tones play
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every media source reports a short length, so tone playback can start without a real
        // file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        app = RuntimeEnvironment.getApplication();
        // Stored before any activity is built. The first-run test depends on this to find the rate
        // prompt already set up.
        prefs("preferences").edit().putBoolean("first_screen", false).commit();
    }

    SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    /**
     * Clicking keypadTab and idling lets the dialpad page attach its view before the test reads
     * pages.get(2).
     */
    DialpadFragment open(Intent intent) {
        controller = Robolectric.buildActivity(Starting_Activity.class, intent).setup();
        activity = controller.get();
        activity.keypadTab.performClick();
        idle();
        dialer = (DialpadFragment) activity.pages.get(2);
        return dialer;
    }

    DialpadFragment open() {
        return open(new Intent(Intent.ACTION_MAIN));
    }

    /**
     * Moves the main looper clock on by one second, which runs posts delayed up to that long, such
     * as a dialog closing or a list load.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    View view(int id) {
        return dialer.getView().findViewById(id);
    }

    /**
     * Clicks the given views in order, so press(R.id.button2, R.id.button5) types "25".
     */
    void press(int... ids) {
        for (int id : ids) {
            view(id).performClick();
        }
    }

    String number() {
        return dialer.numberText.getText().toString();
    }

    String name() {
        return dialer.nameText.getText().toString();
    }

    /**
     * Pops the oldest intent not yet read, so each call returns the next start in order, or null
     * if none is left.
     */
    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunWritesDefaultsAndPageSelectionPaintsTabs() {
        open();
        SharedPreferences settings = prefs("settings");
        assertTrue(settings.getBoolean("test", false));
        assertTrue(settings.getBoolean("keypadsound", false));
        assertTrue(settings.getBoolean("offonincoming", false));
        assertTrue(settings.getBoolean("quickTool", false));
        assertFalse(settings.getBoolean("hideallid", true));
        // The two delays are stored as ints: 600 for outgoing and 200 for incoming.
        assertEquals(600, settings.getInt("outgoingdelay", 0));
        assertEquals(200, settings.getInt("incomingdelay", 0));
        // The hint label is hidden on this path.
        assertEquals(View.GONE, activity.hintLabel.getVisibility());
        // the rate prompt is configured once the getting-started screen has been passed
        assertEquals(app.getString(R.string.rate_message), activity.rateDialog.message);
        assertEquals(3, activity.rateDialog.launchThreshold);
    }

    @Test
    public void typingShowsDigitsTheMatchAndPlaysTones() {
        Phone.contact("Alice Smith", "555-1234");
        open();
        // "254" is not in 555-1234 but spells "ali" in T9 (a=2, l=5, i=4), so Alice Smith matches
        // on her first name.
        press(R.id.button2, R.id.button5, R.id.button4);
        assertEquals("254", number());
        assertEquals("Alice Smith", name());
        assertEquals(View.VISIBLE, view(R.id.buttonAdd).getVisibility());
        assertTrue(dialer.tonePlayer.isPlaying());
        press(R.id.buttonStar, R.id.buttonHash);
        // A long press on 0 types "+", added after the "*" and "#" keys.
        view(R.id.button0).performLongClick();
        assertEquals("254*#+", number());

        // The sound setting is read on each key press, so turning it off partway through the test
        // stops the tone on the next key.
        prefs("settings").edit().putBoolean("keypadsound", false).commit();
        press(R.id.buttonC);
        assertFalse(dialer.tonePlayer.isPlaying());
    }

    @Test
    public void keyTonesLeaveNoFileOpenAndTheirPlayerGoesWithTheKeypad() {
        open();
        press(R.id.button1, R.id.button2, R.id.buttonHash);
        // ShadowCloseGuard records a stack for each resource left open. No stack may pass through
        // playKeySound, so the tones close whatever they open.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            for (StackTraceElement at : open.getStackTrace()) {
                assertFalse(at.getMethodName().equals("playKeySound"));
            }
        }
        MediaPlayer tones = dialer.tonePlayer;
        controller.pause().stop().destroy();
        // END means the player was released when the activity was destroyed, not only paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tones).getState());
    }

    @Test
    public void t9MatchesNumberDigitsAndNameLetters() {
        Phone.contact("Alice Smith", "555-1234");
        Phone.contact("Carl Ajax", "888-4123");
        open();
        // digits inside a number; T9 letters of a last name ("76484" is "smith")
        press(R.id.button4, R.id.button1, R.id.button2, R.id.button3);
        assertEquals("Carl Ajax", name());
        // A long press on clear empties the field, so the next digits start a new search.
        view(R.id.buttonC).performLongClick();
        press(R.id.button7, R.id.button6, R.id.button4, R.id.button8, R.id.button4);
        assertEquals("Alice Smith", name());
        view(R.id.buttonC).performLongClick();
        // "333" is found in no number and spells no name here, so the name is blank.
        press(R.id.button3, R.id.button3, R.id.button3);
        assertEquals("", name());
        // a contact added while the app runs is found once the keypad opens again ("dora")
        Phone.contact("Dora New", "777-0001");
        // A second open builds a new activity. The contact added after the first open is found
        // only from this new keypad.
        open();
        press(R.id.button3, R.id.button6, R.id.button7, R.id.button2);
        assertEquals("Dora New", name());
    }

    @Test
    public void backspaceAndClear() {
        Phone.contact("Alice Smith", "555-1234");
        open();
        press(R.id.button1, R.id.button2, R.id.button3);
        press(R.id.buttonC);
        // "12" still occurs in 555-1234, so the match stays after one backspace.
        assertEquals("12", number());
        assertEquals("Alice Smith", name());
        press(R.id.buttonC, R.id.buttonC);
        assertEquals("", number());
        assertEquals("", name());
        press(R.id.button9, R.id.button9);
        view(R.id.buttonC).performLongClick();
        assertEquals("", number());
        assertEquals("", name());
    }

    @Test
    public void tappingTheNameCyclesThroughMatches() {
        Phone.contact("Ann Lee", "555-1000");
        Phone.contact("Dan Kim", "555-2000");
        open();
        // "555" occurs in both numbers, so there are two matches to cycle through.
        press(R.id.button5, R.id.button5, R.id.button5);
        press(R.id.nameTextView);
        // Tapping the name puts the match's own number in the field, here 555-1000 in place of
        // "555".
        assertEquals("Ann Lee", name());
        assertEquals("555-1000", number());
        // A tap on the number area moves on to the next match, Dan Kim.
        press(R.id.numberTextContainer);
        assertEquals("Dan Kim", name());
        // the keys 4 to 9 now carry the apps
        assertEquals("Whatsapp", view(R.id.button4).getTag());
        // In this state key 1 is hidden and keys 4 to 9 hold app names in their tags.
        assertEquals(View.INVISIBLE, view(R.id.button1).getVisibility());
    }

    @Test
    public void callRecallsTheLastNumberThenCallsIt() {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "5550001");
        call.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        call.put(CallLog.Calls.DATE, 1000L);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        open();
        // An empty field plus call fills in the last outgoing number from the call log. Nothing is
        // started until the second press.
        press(R.id.buttonCall);
        assertEquals("5550001", number());
        assertNull(nextStarted());
        press(R.id.buttonCall);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals(Uri.parse("tel:5550001"), intent.getData());
        // single SIM: slot 1, as the dialpad always did
        assertEquals(1, intent.getIntExtra("simSlot", -1));
        assertEquals("", number());
        // The dialled number is saved under lastdialednumber once the call intent is sent.
        assertEquals("5550001", prefs("settings").getString("lastdialednumber", null));
    }

    @Test
    public void callUsesTheSimChoice() {
        SharedPreferences settings = prefs("settings");
        // Dual SIM with always-ask on makes the call key open a SIM picker and not call at once.
        settings.edit().putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(1).buildSubscriptionInfo());
        open();
        press(R.id.button1, R.id.buttonCall);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getCount());
        // Item 1 sends the call on slot 1, and the phone account handle carries subscription id 7
        // as the string "7".
        shadowOf(dialog).clickOnItem(1);
        Intent picked = nextStarted();
        assertEquals(1, picked.getIntExtra("com.android.phone.extra.slot", -1));
        // the call goes out on the picked SIM's subscription
        PhoneAccountHandle account = picked.getParcelableExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE");
        assertEquals("7", account.getId());

        // With always-ask off, offonsim1 true calls on slot 0. Turned off again, the call goes out
        // on slot 1.
        settings.edit().putBoolean("offonalwaysask", false).putBoolean("offonsim1", true).commit();
        press(R.id.button1, R.id.buttonCall);
        assertEquals(0, nextStarted().getIntExtra("simSlot", -1));
        settings.edit().putBoolean("offonsim1", false).commit();
        press(R.id.button1, R.id.buttonCall);
        assertEquals(1, nextStarted().getIntExtra("simSlot", -1));
    }

    @Test
    public void speedDialKeysReadWhatSpeedDialActivityStores() {
        Phone.contact("Alice Smith", "555-1234");
        open();
        // With nothing stored for key 3, a long press only shows a toast and leaves the number as
        // it was.
        view(R.id.button3).performLongClick();
        assertEquals("Tap & Hold # to Setup Speed Dial", ShadowToast.getTextOfLatestToast());
        assertEquals("", number());

        view(R.id.buttonHash).performLongClick();
        Intent setup = nextStarted();
        assertEquals(SpeedDialActivity.class.getName(), setup.getComponent().getClassName());
        ActivityController<SpeedDialActivity> speedDial = Robolectric.buildActivity(SpeedDialActivity.class, setup).setup();
        // numberFields[3] belongs to key 3. The value is saved when the activity pauses, under the
        // key "3" in speeddialpref.
        speedDial.get().numberFields[3].setText("555-1234");
        speedDial.pause();
        assertEquals("555-1234", prefs("speeddialpref").getString("3", null));

        // The dialpad reads that stored value on the long press, so the new speed dial works
        // without reopening the keypad.
        view(R.id.button3).performLongClick();
        assertEquals("555-1234", number());
        assertEquals("Alice Smith", name());
    }

    @Test
    public void appKeysSendTheNumberToTheAppOnThatKey() {
        Phone.contact("Ann Lee", "555-1000");
        open();
        // "5" matches Ann Lee's number, and tapping the name fills in 555-1000 before key 4 sends
        // it to WhatsApp.
        press(R.id.button5, R.id.nameTextView, R.id.button4);
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), nextStarted().getData());
        // Without the app, the key starts the market page and its tag changes to "empty".
        assertEquals("empty", view(R.id.button4).getTag());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        // Once the package is installed, key 4 starts a SENDTO intent aimed at that package with
        // an smsto: URI.
        press(R.id.nameTextView, R.id.button4);
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals(Uri.parse("smsto:555-1000"), chat.getData());
        // key 8, WhatsApp call: the contact's WhatsApp call row, if it has one
        ContentValues voip = new ContentValues();
        // The row is linked to raw contact 1 and has the WhatsApp call mime type. Key 8 then
        // starts ACTION_VIEW on this exact data row's URI.
        voip.put(Data.RAW_CONTACT_ID, 1);
        voip.put(Data.MIMETYPE, "vnd.android.cursor.item/vnd.com.whatsapp.voip.call");
        voip.put(Data.DATA1, "15551000@s.whatsapp.net");
        Uri row = app.getContentResolver().insert(Data.CONTENT_URI, voip);
        press(R.id.nameTextView, R.id.button8);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals(row, call.getData());

        // * long press: the app order screen; SMS put on key 4
        view(R.id.buttonStar).performLongClick();
        Intent order = nextStarted();
        assertEquals(SpeedDialForApps.class.getName(), order.getComponent().getClassName());
        ActivityController<SpeedDialForApps> apps = Robolectric.buildActivity(SpeedDialForApps.class, order).setup();
        // Selection 5 in the first spinner is stored as "SMS" under app_pos0, the setting that key
        // 4 reads.
        apps.get().appSpinners[0].setSelection(5);
        apps.pause();
        assertEquals("SMS", prefs("settings").getString("app_pos0", null));
        press(R.id.nameTextView, R.id.button4);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // SMS sends to no set package, so the system picks the app.
        assertNull(sms.getPackage());
    }

    @Test
    public void longPressCopiesTheNumber() {
        open();
        press(R.id.button4, R.id.button2);
        view(R.id.nameTextView).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the typed digits, and the toast repeats them.
        assertEquals("42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("42 copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addButtonSavesAnUnknownNumber() {
        Phone.contact("Alice Smith", "555-1234");
        open();
        // "98" matches no contact, so the add button opens the save popup.
        press(R.id.button9, R.id.button8, R.id.buttonAdd);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.createcontact).performClick();
        // Idling lets the popup close before the test checks it.
        idle();
        assertFalse(popup.isShowing());
        Intent create = nextStarted();
        assertEquals(AddNewContactActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("98", create.getStringExtra("number"));

        // The second popup choice starts an insert-or-edit intent with the number in the "phone"
        // extra.
        press(R.id.buttonAdd);
        ShadowDialog.getLatestDialog().findViewById(R.id.addtocontact).performClick();
        idle();
        Intent insert = nextStarted();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, insert.getAction());
        assertEquals("98", insert.getStringExtra("phone"));

        // a saved number gets no popup
        view(R.id.buttonC).performLongClick();
        // "5551234" matches Alice's saved number 555-1234, so the add button shows no popup.
        press(R.id.button5, R.id.button5, R.id.button5, R.id.button1, R.id.button2, R.id.button3, R.id.button4);
        Dialog last = ShadowDialog.getLatestDialog();
        press(R.id.buttonAdd);
        // Same instance means the add button did not create a new dialog.
        assertTrue(last == ShadowDialog.getLatestDialog());
    }

    @Test
    public void introHintsShowOnce() {
        Phone.contact("Ann Lee", "555-1000");
        open();
        press(R.id.button5);
        // After one digit the T9 hint stays hidden. It shows after the second, and tapintro is
        // then stored false.
        assertEquals(View.GONE, view(R.id.touch_for_t9).getVisibility());
        press(R.id.button5);
        assertEquals(View.VISIBLE, view(R.id.touch_for_t9).getVisibility());
        assertFalse(prefs("loadintro").getBoolean("tapintro", true));
        press(R.id.nameTextView);
        assertEquals(View.GONE, view(R.id.touch_for_t9).getVisibility());
        // Tapping the name hides the hint and opens the intro popup. Clicking its content closes
        // it and stores popupintro false.
        assertTrue(dialer.introPopup.isShowing());
        dialer.introPopup.getContentView().findViewById(R.id.window_popup).performClick();
        assertFalse(dialer.introPopup.isShowing());
        assertFalse(prefs("loadintro").getBoolean("popupintro", true));
    }

    @Test
    public void telAndCallbackIntentsPrefill() {
        Phone.contact("Alice Smith", "555-1234");
        // ACTION_DIAL only fills the field and looks up the name. It places no call.
        open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5551234")));
        assertEquals("5551234", number());
        assertEquals("Alice Smith", name());
        assertNull(nextStarted());
        // The number from a tel: URI is shown as it stands, with its plus sign and spaces.
        open(new Intent(Intent.ACTION_VIEW, Uri.fromParts("tel", "+44 1632 960 123", null)));
        assertEquals("+44 1632 960 123", number());

        // The callbackno extra is trimmed and called at once, with no key press.
        open(new Intent(Intent.ACTION_MAIN).putExtra("callbackno", " 5550002 "));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:5550002"), call.getData());
    }
}
