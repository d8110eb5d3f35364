/*
 * Static helpers that play phone events into the app and read back what it did. state drives ring,
 * offhook and idle; dial sends an ordered broadcast and reads its final result; contact writes
 * rows through the content resolver. Every event helper drains the main looper before returning,
 * so receivers have already run, and the navigation helpers return the next intent the application
 * recorded.
 */
package call.love.pink.id.caller.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Test helper: the phone's call events (the telephony shadow's state and the PHONE_STATE and
 * NEW_OUTGOING_CALL broadcasts), time, contacts in the provider stand-in, and the app's ways to
 * the screens of other packages.
 */
public class Phone {

    /**
     * The shadow's state is set before the broadcast, so a receiver that asks TelephonyManager
     * sees the same state the intent names. The idle is needed because broadcasts are delivered
     * through the main looper; without it no receiver would have run yet.
     */
    static void state(int state, String name, String number) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, name).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void ring(String number) {
        state(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    public static void offhook() {
        state(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_OFFHOOK, null);
    }

    public static void idle() {
        state(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    /** Dials out; returns the number the call goes on with (null when it is held back). */
    public static String dial(String number) {
        final String[] result = new String[1];
        // The final receiver runs after all the others, so getResultData holds the number as the
        // app's receivers left it. With initial data "5551234" and no change, dial returns
        // "5551234".
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, number), null, new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result[0] = getResultData();
            }
        }, null, Activity.RESULT_OK, number, null);
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    public static void after(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The class an intent starts, or its action. */
    public static String name(Intent intent) {
        // Explicit intents give their class name and implicit ones their action; a null intent, as
        // from an empty queue, gives null.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    public static Intent nextActivity() {
        // Each call takes the intent off the application's queue, so a repeat call returns the
        // next one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Adds a contact; returns its raw contact id. */
    public static long contact(String name, String... numbers) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
        // The raw contact goes in first because its id links the name and number rows to it.
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values));
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        // values still holds the raw contact id and the name from the row above; only the mimetype
        // and phone columns change, so each number row is tied to the same contact.
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        // One data row per number; passing no numbers leaves a contact with only a name.
        for (String number : numbers) {
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        }
        return id;
    }

    /** Starts the app, opens the settings tab and taps a row; returns what the row starts. */
    public static Intent settingsRow(int row) {
        Starting_Activity activity = StartingActivityTest.start(new Intent(Intent.ACTION_MAIN));
        activity.settingsTab.performClick();
        // Page 4 is the settings fragment that the tab click has just selected.
        activity.pages.get(4).getView().findViewById(row).performClick();
        return nextActivity();
    }

    /** Opens the first contact's details from the contacts page and taps its notes; returns what that starts. */
    public static Intent contactNotes() {
        // Clearing first_screen keeps Starting_Activity from opening the getting-started screen
        // instead of the wanted page.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_screen", false).commit();
        // A favourite pick that an earlier test left open would take the tap (the flag is static).
        ActionFlags.pickingFavorite = false;
        ContactDetailFragment details = ContactDetailTest.openDetails(new Intent());
        details.noteText.performClick();
        return nextActivity();
    }
}
