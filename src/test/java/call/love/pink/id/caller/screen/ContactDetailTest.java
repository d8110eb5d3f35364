/*
 * Robolectric tests that drive the contact details screen end to end. Each test seeds the fake
 * contacts provider and opens the screen, usually by tapping the contacts list but also from
 * favourites, a shortcut intent or recreation. It then checks the rows, dialogs, toasts, started
 * intents, broadcasts, alarms and stored preferences the screen produces. The helpers share the
 * field d: open assigns it, and view, text, next and numberIcon read from that most recently
 * opened fragment, while dialog, button, item and itemText always act on the latest dialog shown.
 * setUp must run before anything builds an activity.
 */
package call.love.pink.id.caller.screen;

import static call.love.pink.id.caller.screen.ContactsTest.addContact;
import static call.love.pink.id.caller.screen.ContactsTest.addGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The contact details, opened by tapping a contact on the contacts page. */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * The same "settings" store the screen writes; tests read it back for the last dialed number,
     * SIM flags, block flags and reminder status.
     */
    SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    /**
     * Its Robolectric shadow lists the reminder alarms the screen schedules and cancels.
     */
    AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    /**
     * Assigned by open and by tests that build the activity themselves; every instance helper
     * dereferences it, so calling one before any open throws a NullPointerException.
     */
    ContactDetailFragment d;

    @Before
    public void setUp() {
        // Runs before every test, ahead of any content resolver call made by the seeding helpers.
        Providers.register();
        // Uses commit rather than apply so the write is finished before any activity reads this
        // store.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("first_screen", false).commit();
    }

    /**
     * Inserts one Data row for a raw contact id, normally the value addContact returned. A null
     * data2 is stored as an explicit null, so the email, organization and address rows carry no
     * type.
     */
    static void addData(long raw, String mimetype, String data1, Integer data2) {
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, raw);
        row.put(Data.MIMETYPE, mimetype);
        row.put(Data.DATA1, data1);
        row.put(Data.DATA2, data2);
        // Static, so it uses the application's resolver instead of the test's context field.
        RuntimeEnvironment.getApplication().getContentResolver().insert(Data.CONTENT_URI, row);
    }

    /** Taps the first contact on the contacts page and opens the details it asks for. */
    static ContactDetailFragment openDetails(Intent extras) {
        return openDetails(extras, 0);
    }

    /** Taps the contact at that position on the contacts page and opens its details. */
    static ContactDetailFragment openDetails(Intent extras, int position) {
        // Builds a fresh contacts page on every call, so data added between two opens shows up in
        // the second screen.
        ContactsHostFragment page = ContactsTest.openContactsPage();
        // No row view is passed; the position doubles as the row id.
        page.contactsFragment.getListView().performItemClick(null, position, position);
        // Merges the caller's extras into the intent the tap started, so extras such as "number"
        // reach the screen as if the list had sent them.
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity().putExtras(extras);
        // Fails early if the tap launched some other screen.
        assertEquals(ContactDetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so the fragment has its view
        // before it is returned.
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        return (ContactDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contact_detail_container);
    }

    ContactDetailFragment open(Intent extras) {
        // Assigning d here is what points the instance helpers at the new screen.
        return d = openDetails(extras);
    }

    ContactDetailFragment open() {
        return open(new Intent());
    }

    View view(int id) {
        // Returns null when the id is not in this fragment's layout.
        return d.getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    Intent next() {
        // Pops the next intent started by the current detail activity, or null when none is left;
        // tests use null to prove a tap launched nothing. Intents started by an earlier screen are
        // not seen, because each open builds a new activity.
        return shadowOf(d.getActivity()).getNextStartedActivity();
    }

    /**
     * Depth-first walk that appends the text of every TextView, buttons included, in child order;
     * image views and other leaves add nothing. A row holding a label view and a value view yields
     * [label, value], which is why the tests can read a value as the entry right after its label.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The icons of the first number row: 0 call, 1 SMS, 2 WhatsApp. */
    View numberIcon(int which) {
        // Child 0 of the numbers layout is the first number row.
        ViewGroup row = (ViewGroup) d.addNumbersLayout.getChildAt(0);
        // Child 1 of the row holds one container per icon, and the clickable icon is each
        // container's first child. For numberIcon(2): row, then child 1, then child 2, then child
        // 0.
        return ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(which)).getChildAt(0);
    }

    static AlertDialog dialog() {
        // Throws ClassCastException if the latest dialog is not an AlertDialog; the date and time
        // pickers extend AlertDialog, so the picker steps can use this too.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void button(int which) {
        dialog().getButton(which).performClick();
        // Lets work posted by the click run, so the next dialog or state change is in place before
        // the test reads it.
        ShadowLooper.idleMainLooper();
    }

    static void item(int which) {
        // Unlike button, this does not idle the looper.
        shadowOf(dialog()).clickOnItem(which);
    }

    static String itemText(int which) {
        // Concatenating with "" gives the item's toString, or "null" for a null item.
        return "" + dialog().getListView().getAdapter().getItem(which);
    }

    @Test
    public void showsNumbersAndInfoRows() {
        long anna = addContact("Anna", "Smith", "555-0101");
        addData(anna, Email.CONTENT_ITEM_TYPE, "anna@example.com", null);
        addData(anna, Event.CONTENT_ITEM_TYPE, "1990-05-04", Event.TYPE_BIRTHDAY);
        addData(anna, Organization.CONTENT_ITEM_TYPE, "Acme", null);
        addData(anna, StructuredPostal.CONTENT_ITEM_TYPE, "12 Main St\nSpringfield", null);
        addGroup("Family", anna);
        ContentValues ringtone = new ContentValues();
        ringtone.put(RawContacts.CUSTOM_RINGTONE, "content://media/internal/audio/Bright%20Morning");
        // A null selection updates every raw contact; only one exists here. The test expects the
        // row to show the decoded last path segment of this URI.
        context.getContentResolver().update(RawContacts.CONTENT_URI, ringtone, null, null);

        // The extra and the stored number differ in prefix and dash, yet the assertion expects
        // that row to be matched.
        open(new Intent().putExtra("number", "+915550101"));
        assertEquals("Anna Smith", d.collapsingToolbar.getTitle());
        // the number the screen was opened for is tagged with the back label
        assertEquals("[Mobile, Contacts, 5550101, Email, anna@example.com, Birthday, 1990-05-04, Company, Acme,"
                + " Ringtone, Bright Morning, Address, 12 Main St,Springfield]", texts(d.addNumbersLayout, new ArrayList<String>()).toString());
        assertEquals("Family", text(R.id.addGroupValue));
        // Opened with only a number extra and no call type, the call detail block stays hidden.
        assertEquals(View.GONE, view(R.id.calldetail).getVisibility());
        // Without a photo row the image falls back to a letter drawable.
        assertTrue(d.contactImage.getDrawable() instanceof TextDrawable);

        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A 300 by 300 PNG stored as the contact's photo row.
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, anna);
        row.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
        row.put(Photo.PHOTO, photo.toByteArray());
        context.getContentResolver().insert(Data.CONTENT_URI, row);
        // A new screen is needed because the photo is read when the screen opens.
        open();
        // A width of 300 shows the stored bitmap itself is displayed.
        assertEquals(300, ((BitmapDrawable) d.contactImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void showsEachNumberWithItsOwnType() {
        long anna = addContact("Anna", "Smith", "5550199");
        // Same digits as the first number once the dash is dropped, so it counts as a duplicate
        // and its Home type must not appear.
        addData(anna, Phone.CONTENT_ITEM_TYPE, "555-0199", Phone.TYPE_HOME);
        addData(anna, Phone.CONTENT_ITEM_TYPE, "5550101", Phone.TYPE_WORK);
        open();
        List<String> shown = texts(d.addNumbersLayout, new ArrayList<String>());
        // the number given twice shows once, with the type of its first row
        assertEquals("5550199", shown.get(shown.indexOf("Mobile") + 1));
        assertEquals("5550101", shown.get(shown.indexOf("Work") + 1));
        assertFalse(shown.contains("Home"));
    }

    @Test
    public void favouriteWhoseNumbersAreGoneStillOpens() {
        addContact("Anna", "Smith", "5550101");
        ContentValues star = new ContentValues();
        star.put(Contacts.STARRED, 1);
        // Stars every contact; Anna's is the only one.
        context.getContentResolver().update(Contacts.CONTENT_URI, star, null, null);
        Starting_Activity activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        // Lets the favourites list load before its first row is tapped.
        ShadowLooper.idleMainLooper();
        FavoritesTest.row(activity, 0).actionArea.performClick();
        ActivityController<ContactDetailActivity> details = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        // the number is removed elsewhere, and the screen is built again
        context.getContentResolver().delete(Data.CONTENT_URI, Data.MIMETYPE + "=?", new String[]{Phone.CONTENT_ITEM_TYPE});
        // recreate rebuilds the activity from the same intent, so the old fragment is gone and
        // must be looked up again.
        details.recreate();
        d = (ContactDetailFragment) details.get().getSupportFragmentManager().findFragmentById(R.id.contact_detail_container);
        // The back label follows the entry point, here the favourites page.
        assertEquals("Favorites", text(R.id.backlabel));
        assertEquals(0, d.phoneNumbers.size());
        assertEquals(View.GONE, view(R.id.set_as_default_number).getVisibility());
    }

    @Test
    public void callsANumberWithTheSimChoice() {
        addContact("Anna", "Smith", "5550101");
        open();
        ((ViewGroup) ((ViewGroup) d.addNumbersLayout.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550101", call.getDataString());
        // The dialed number is also stored as the last dialed one.
        assertEquals("5550101", settings.getString("lastdialednumber", null));

        // With both flags on, tapping call shows a SIM list instead of calling.
        settings.edit().putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        numberIcon(0).performClick();
        // Null proves no call started before a SIM was chosen.
        assertNull(next());
        assertEquals("SIM 2", itemText(1));
        item(1);
        // The list position chosen becomes the simSlot extra, so item 1 gives slot 1.
        assertEquals(1, next().getIntExtra("simSlot", -1));
    }

    @Test
    public void messagesANumberAndPicksOneForTheMessengers() {
        String[] apps = {"com.whatsapp", "com.skype.raider", "com.bsb.hike", "com.viber.voip"};
        // Each package must look installed for its button to launch it.
        for (String app : apps) install(app);
        long anna = addContact("Anna", "Smith", "5550101");
        open();
        numberIcon(1).performClick();
        // The second icon sends an smsto intent with no package set.
        assertEquals("smsto:5550101", next().getDataString());
        numberIcon(2).performClick();
        Intent whatsapp = next();
        // The third icon targets the first package in apps, reusing the smsto URI.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("smsto:5550101", whatsapp.getDataString());
        // Ordered to line up with apps by index.
        View[] buttons = {d.whatsappCallButton, d.skypeMessageButton, d.hikeMessageButton, d.viberMessageButton};
        for (int i = 0; i < apps.length; i++) {
            buttons[i].performClick();
            Intent sent = next();
            assertEquals(apps[i], sent.getPackage());
            // Checked with contains because each app's URI wraps the number differently.
            assertTrue(sent.getDataString().contains("5550101"));
        }

        // two numbers: each messenger button asks which one
        addData(anna, Phone.CONTENT_ITEM_TYPE, "5550199", Phone.TYPE_MOBILE);
        // Reopened because the numbers are read when the screen opens.
        open();
        buttons = new View[]{d.whatsappCallButton, d.skypeMessageButton, d.hikeMessageButton, d.viberMessageButton};
        for (int i = 0; i < apps.length; i++) {
            buttons[i].performClick();
            assertEquals(2, dialog().getListView().getCount());
            // The label is read before the click so it can be matched in the sent URI.
            String picked = itemText(1);
            item(1);
            Intent sent = next();
            assertEquals(apps[i], sent.getPackage());
            assertTrue(sent.getDataString().contains(picked));
        }
    }

    void install(String name) {
        // Only the package name is set; the screen needs nothing more to treat the app as
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    void resolve(Intent intent) {
        // Registers a handler for exactly this intent, so a lookup for it finds an activity;
        // without one, the screen shows the no-app toast.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "app";
        info.activityInfo.name = "app.Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void emailAndAddressRowsOpenMailAndMaps() {
        long anna = addContact("Anna", "Smith", "5550101");
        addData(anna, Email.CONTENT_ITEM_TYPE, "anna@example.com", null);
        addData(anna, StructuredPostal.CONTENT_ITEM_TYPE, "12 Main St", null);
        open();
        // rows: number, divider, email, divider, address
        d.addNumbersLayout.getChildAt(2).performClick();
        // No handler is registered yet, so nothing starts and a toast explains why.
        assertNull(next());
        assertEquals("No Application Available on device to perform this Action", ShadowToast.getTextOfLatestToast());

        resolve(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:anna@example.com")));
        d.addNumbersLayout.getChildAt(2).performClick();
        assertEquals("mailto:anna@example.com", next().getDataString());
        // The address intent carries a package, so the handler is registered for the intent with
        // that package set.
        resolve(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=12%20Main%20St")).setPackage("com.google.android.apps.maps"));
        // Child 4 is the address row.
        d.addNumbersLayout.getChildAt(4).performClick();
        assertEquals("geo:0,0?q=12%20Main%20St", next().getDataString());
    }

    @Test
    public void togglesFavourite() {
        addContact("Anna", "Smith", "5550101");
        open();
        assertEquals("Add to Favourites", text(R.id.addTofavoriteTextView));
        view(R.id.addTofavoriteTextView).performClick();
        assertEquals("Favorite Saved!", ShadowToast.getTextOfLatestToast());
        // isFavorite reads the stored state for the shown contact, not the button text.
        assertTrue(d.isFavorite(d.contactId));
        // a new screen shows the stored state
        open();
        assertEquals("Remove from Favourites", text(R.id.addTofavoriteTextView));
        view(R.id.addTofavoriteTextView).performClick();
        assertEquals("Contact Removed From Favorite!", ShadowToast.getTextOfLatestToast());
        assertEquals("Add to Favourites", text(R.id.addTofavoriteTextView));
        assertFalse(d.isFavorite(d.contactId));
    }

    /** Picks a date and a time in the reminder's pickers, days and minutes from now. */
    void pickReminder(int days, int minutes) {
        // Starts from now, so days and minutes are offsets from the current moment.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_YEAR, days);
        // Tapping the reminder text opens the date picker first.
        d.reminderText.performClick();
        ((DatePickerDialog) dialog()).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        button(DialogInterface.BUTTON_POSITIVE);
        // A past date is refused at the date step, so no time picker follows it.
        if (days >= 0) {
            // Minutes are added only after the date is set, and just hour and minute go to the
            // time picker. For pickReminder(1, 0): tomorrow's date, then the current clock time.
            when.add(Calendar.MINUTE, minutes);
            ((TimePickerDialog) dialog()).updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
            button(DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Test
    public void setsEditsAndRemovesAReminderThatNotifies() {
        addContact("Anna", "Smith", "5550101");
        open();
        assertEquals("Set Reminder", d.reminderText.getText().toString());
        // One day ahead at the current time.
        pickReminder(1, 0);
        assertEquals("Reset Reminder", d.reminderText.getText().toString());
        assertTrue(d.reminderTimeText.getText().toString().startsWith("Tomorrow at "));
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The time picker drops seconds, so the trigger can be up to a minute short of a full day;
        // a 23 hour bound leaves room for that.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 23 * 3600 * 1000L);

        // when it fires: a notification that opens the keypad with the number
        context.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        // Lets the receiver run and post its notification.
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved intent behind the first notification's tap action.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("5550101", tap.getStringExtra("callbackno"));
        Robolectric.buildActivity(Starting_Activity.class, tap).setup();
        // That tap opens the main screen on page 2.
        assertEquals(2, Starting_Activity.pager.getCurrentItem());

        // edit opens the pickers again; remove clears it
        d.reminderTimeText.performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialog() instanceof DatePickerDialog);
        // Forces the status key, made of the shown name plus a suffix, to true so removal has
        // something to clear.
        settings.edit().putBoolean("Anna SmithSetReminder_status", true).commit();
        d.reminderText.performClick();
        // The negative button of the reminder dialog removes the reminder.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Set Reminder", d.reminderText.getText().toString());
        // Read with a default of true, so false proves the flag was written false, not just left
        // missing.
        assertFalse(settings.getBoolean("Anna SmithSetReminder_status", true));
        assertEquals(View.GONE, d.reminderTimeText.getVisibility());
        // Removal also cancels the scheduled alarm.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void remindersOfSeveralContactsEachKeepTheirOwn() {
        addContact("Anna", "Smith", "5550101");
        // Two numbers each, so the screen asks which number gets the reminder.
        addContact("Bob", "Jones", "5550102", "5550103");
        addContact("Cleo", "Brown", "5550104");
        addContact("Dan", "White", "5550105", "5550106");
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Opens the contact at list position i.
            d = openDetails(new Intent(), i);
            // Each contact gets a different minute offset, so the four alarms have distinct times.
            pickReminder(1, i);
            // With more than one number a choice list follows the pickers; item 1 is read and then
            // chosen, otherwise the only number is used.
            String number = d.phoneNumbers.size() > 1 ? itemText(1) : (String) d.phoneNumbers.get(0);
            if (d.phoneNumbers.size() > 1) item(1);
            // Built in list order, one "name number" entry per contact.
            expected.add(d.collapsingToolbar.getTitle() + " " + number);
        }
        List<String> scheduled = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent reminder = shadowOf(alarm.operation).getSavedIntent();
            scheduled.add(reminder.getStringExtra("Contact_Name") + " " + reminder.getStringExtra("Contact_Number"));
        }
        // Sorted by text so the comparison ignores the order the shadow keeps alarms in; this
        // matches only while the list shows contacts in that same order.
        Collections.sort(scheduled);
        assertEquals(expected.toString(), scheduled.toString());
    }

    @Test
    public void refusesAReminderInThePast() {
        addContact("Anna", "Smith", "5550101", "5550199");
        open();
        // Yesterday: refused at the date step.
        pickReminder(-1, 0);
        assertEquals("Reminder Can't Set in Past!", ShadowToast.getTextOfLatestToast());
        // Today, 90 minutes earlier: refused at the time step.
        pickReminder(0, -90);
        assertEquals("Reminder Can't Set in Past!", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt left an alarm behind.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // later, with two numbers: the number picked is the one scheduled
        pickReminder(0, 90);
        String picked = itemText(1);
        item(1);
        Intent scheduled = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(picked, scheduled.getStringExtra("Contact_Number"));
    }

    @Test
    public void blocksAndHidesTheCallerIdOfEachNumber() {
        addContact("Anna", "Smith", "555-0101", "5550199");
        open();
        view(R.id.blockContactTextView).performClick();
        assertEquals("Unblock contact", text(R.id.blockContactTextView));
        // Blocking writes one flag per number, keyed by its digits with the dash removed.
        assertTrue(settings.getBoolean("5550101", false));
        assertTrue(settings.getBoolean("5550199", false));
        view(R.id.blockContactTextView).performClick();
        assertEquals("Block contact", text(R.id.blockContactTextView));
        // The default of true shows unblocking wrote false rather than removing the key.
        assertFalse(settings.getBoolean("5550101", true));

        view(R.id.hideContactTextView).performClick();
        // Hiding stores its flags in a separate "hidecallerid" store.
        assertTrue(context.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE).getBoolean("5550199", false));
        // A fresh screen reads the stored hide state back.
        open();
        assertEquals("Unhide caller ID", text(R.id.hideContactTextView));
    }

    @Test
    public void editsGroupMembership() {
        long anna = addContact("Anna", "Smith", "5550101");
        addGroup("My Contacts", anna);
        addGroup("Family", anna);
        long work = addGroup("Work");
        open();
        // Current groups are shown joined by commas.
        assertEquals("Family,My Contacts", text(R.id.addGroupValue));
        view(R.id.addGroupLayout).performClick();
        // The chooser lists two entries although three groups exist.
        assertEquals(2, dialog().getListView().getCount());
        item(1);
        // Checking item 1 and confirming adds a membership.
        button(DialogInterface.BUTTON_POSITIVE);
        // The added group is shown first, before the existing one.
        assertEquals("Work,Family", text(R.id.addGroupValue));
        Cursor rows = context.getContentResolver().query(Data.CONTENT_URI, new String[]{GroupMembership.GROUP_ROW_ID},
                Data.MIMETYPE + "=?", new String[]{GroupMembership.CONTENT_ITEM_TYPE}, GroupMembership.GROUP_ROW_ID);
        // Three membership rows remain, including the group the text no longer shows.
        assertEquals(3, rows.getCount());
        rows.moveToLast();
        // Rows are sorted by group id, and the group created last holds the largest one.
        assertEquals(work, rows.getLong(0));
    }

    @Test
    public void sharesTheContactAsVCard() throws Exception {
        long anna = addContact("Anna", "Smith", "5550101");
        addData(anna, Organization.CONTENT_ITEM_TYPE, "Acme", null);
        open();
        view(R.id.shareVcard).performClick();
        Intent send = next();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/x-vcard", send.getType());
        // The card is shared as a file URI named after the contact.
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.getPath().endsWith("Anna Smith.vcf"));
        String card = new String(java.nio.file.Files.readAllBytes(new java.io.File(file.getPath()).toPath()));
        // The FN line ends with a space before the CRLF, and the ORG line follows it directly.
        assertTrue(card.contains("FN:Anna Smith \r\nORG:Acme\r\n"));
        // The single number is written with the WORK and VOICE types.
        assertTrue(card.contains("TEL;TYPE=WORK,VOICE:5550101"));
    }

    Intent lastBroadcast(String action) {
        // Keeps the last broadcast with the given action, or null when none was sent.
        Intent last = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            last = action.equals(intent.getAction()) ? intent : last;
        }
        return last;
    }

    @Test
    public void addsAHomeShortcutThatOpensTheContact() {
        addContact("Anna", "Smith", "5550101");
        open();
        view(R.id.createshortcut).performClick();
        assertEquals("\"Anna Smith\" Shortcut is added to home screen.", ShadowToast.getTextOfLatestToast());
        // The shortcut is added through the launcher's install broadcast.
        Intent install = lastBroadcast("com.android.launcher.action.INSTALL_SHORTCUT");
        assertEquals("Anna Smith", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The shortcut's own intent opens the detail screen directly, without going through the
        // contacts page.
        ContactDetailActivity shortcut = Robolectric.buildActivity(ContactDetailActivity.class,
                (Intent) install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).setup().get();
        d = (ContactDetailFragment) shortcut.getSupportFragmentManager().findFragmentById(R.id.contact_detail_container);
        assertEquals("Anna Smith", d.collapsingToolbar.getTitle());
        // Opened this way, the back label is a plain "Back".
        assertEquals("Back", text(R.id.backlabel));
        // from the shortcut there is no new shortcut nor delete
        assertEquals(View.GONE, view(R.id.createshortcut).getVisibility());
        assertEquals(View.GONE, view(R.id.deleteContactTextView).getVisibility());
    }

    @Test
    public void deletesTheContactAfterConfirming() {
        addContact("Anna", "Smith", "5550101");
        addContact("Bob", "Jones", "5550102");
        open();
        view(R.id.deleteContactTextView).performClick();
        assertEquals("Do you want to delete Anna Smith Contact ?", shadowOf(dialog()).getMessage());
        // Cancelling keeps both contacts.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, context.getContentResolver().query(Contacts.CONTENT_URI, null, null, null, null).getCount());
        view(R.id.deleteContactTextView).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        // Confirming deletes only the shown contact.
        Cursor left = context.getContentResolver().query(Contacts.CONTENT_URI, new String[]{Contacts.DISPLAY_NAME}, null, null, null);
        left.moveToFirst();
        assertEquals("Bob Jones", left.getString(0));
        assertEquals(1, left.getCount());
        Intent back = next();
        assertEquals(Starting_Activity.class.getName(), back.getComponent().getClassName());
        // After deleting, the screen opens the main screen and asks it to go to contacts.
        assertEquals("GoToContacts", back.getStringExtra("GoTo"));
        Robolectric.buildActivity(Starting_Activity.class, back).setup();
        // That request lands on page 3.
        assertEquals(3, Starting_Activity.pager.getCurrentItem());
        // the shortcut removed is the one that was installed
        Intent shortcut = lastBroadcast("com.android.launcher.action.UNINSTALL_SHORTCUT").getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(ContactDetailActivity.class.getName(), shortcut.getComponent().getClassName());
        // The removed shortcut points at the deleted contact's URI.
        assertEquals(d.contactUri, shortcut.getData());
    }

    @Test
    public void editOpensTheSystemEditorAndBackCloses() {
        addContact("Anna", "Smith", "5550101");
        open();
        view(R.id.contact_edit).performClick();
        Intent edit = next();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        // Edit starts the system editor for this contact's URI.
        assertEquals(d.contactUri, edit.getData());
        // The screen finishes itself after starting the editor.
        assertTrue(d.getActivity().isFinishing());
        // A new screen is needed because the last one is finishing.
        open();
        view(R.id.back).performClick();
        assertTrue(d.getActivity().isFinishing());
    }

    @Test
    public void opensNotesRecordingsHistoryReportAndPhotoSync() {
        addContact("Anna", "Smith", "5550101");
        // Stored before opening so the photo sync control is available.
        context.getSharedPreferences("facebook_pref", Context.MODE_PRIVATE).edit().putBoolean("fb_login", true).commit();
        // A call type extra fills the call detail row.
        open(new Intent().putExtra("number", "5550101").putExtra("conConnectDate", "14/12/2026").putExtra("calltype", "Incoming"));
        assertEquals("Incoming", text(R.id.calltype));
        d.noteText.performClick();
        // Notes get every number of the contact in an "all_number" list inside a bundle.
        assertEquals("[5550101]", "" + next().getBundleExtra("numbers").getStringArrayList("all_number"));
        d.callRecordingsText.performClick();
        assertEquals(ContactCallRecording.class.getName(), next().getComponent().getClassName());
        view(R.id.all_callHistory).performClick();
        assertEquals("5550101", next().getStringExtra("number"));
        view(R.id.call_log_report).performClick();
        assertEquals("Anna Smith", "" + next().getCharSequenceExtra("name"));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes photo sync show the connection toast instead of syncing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        view(R.id.single_photo_sync).performClick();
        assertEquals("Oops! Please check internet connection.", ShadowToast.getTextOfLatestToast());
    }
}
