package call.love.pink.id.caller.screen;

import static call.love.pink.id.caller.screen.ContactsTest.addContact;
import static call.love.pink.id.caller.screen.ContactsTest.addGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences settings;

    @Before
    public void setUp() {
        Providers.register();
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("first_screen", false).commit();
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    static void addData(long raw, String mimetype, String data1, Integer data2) {
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, raw);
        row.put(Data.MIMETYPE, mimetype);
        row.put(Data.DATA1, data1);
        if (data2 != null) {
            row.put(Data.DATA2, data2);
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(Data.CONTENT_URI, row);
    }

    /** Taps the first contact on the contacts page and opens the details it asks for. */
    static ContactDetailFragment openDetails(Intent extras) {
        ContactsHostFragment page = ContactsTest.openContactsPage();
        page.contactsFragment.getListView().performItemClick(null, 0, 0);
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        if (extras != null) {
            intent.putExtras(extras);
        }
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        return (ContactDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contact_detail_container);
    }

    static ContactDetailFragment openDetails() {
        return openDetails(null);
    }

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
    static View numberIcon(ContactDetailFragment details, int which) {
        ViewGroup row = (ViewGroup) details.addNumbersLayout.getChildAt(0);
        return ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(which)).getChildAt(0);
    }

    static Intent nextStarted(ContactDetailFragment details) {
        return shadowOf(details.getActivity()).getNextStartedActivity();
    }

    static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsNumbersAndInfoRows() {
        long anna = addContact("Anna", "Smith", "555-0101");
        addData(anna, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "anna@example.com", null);
        addData(anna, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, "1990-05-04", ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
        addData(anna, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "Acme", null);
        addData(anna, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "12 Main St\nSpringfield", null);
        addGroup("Family", anna);
        ContentValues ringtone = new ContentValues();
        ringtone.put(ContactsContract.RawContacts.CUSTOM_RINGTONE, "content://media/internal/audio/Bright%20Morning");
        context.getContentResolver().update(ContactsContract.RawContacts.CONTENT_URI, ringtone, null, null);

        ContactDetailFragment details = openDetails(new Intent().putExtra("number", "+915550101"));
        assertEquals("Anna Smith", details.collapsingToolbar.getTitle());
        assertEquals("[Mobile, Contacts, 5550101, Email, anna@example.com, Birthday, 1990-05-04, Company, Acme,"
                        + " Ringtone, Bright Morning, Address, 12 Main St,Springfield]",
                texts(details.addNumbersLayout, new ArrayList<String>()).toString());
        assertEquals("Family", details.groupValueText.getText().toString());
        assertNotNull(details.contactImage.getDrawable());
        // no call passed in: its block and the report entry are hidden
        assertEquals(View.GONE, details.callDetailLayout.getVisibility());
    }

    @Test
    public void callsANumberWithTheSimChoice() {
        addContact("Anna", "Smith", "5550101");
        ContactDetailFragment details = openDetails();
        ViewGroup row = (ViewGroup) ((ViewGroup) details.addNumbersLayout.getChildAt(0)).getChildAt(0);
        row.getChildAt(1).performClick();
        Intent call = nextStarted(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550101", call.getDataString());
        assertEquals("5550101", settings.getString("lastdialednumber", null));

        settings.edit().putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        numberIcon(details, 0).performClick();
        assertNull(nextStarted(details));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("SIM 2", chooser.getListView().getAdapter().getItem(1));
        shadowOf(chooser).clickOnItem(1);
        assertEquals(1, nextStarted(details).getIntExtra("simSlot", -1));
    }

    @Test
    public void messagesANumberAndPicksOneForTheMessengers() {
        shadowOf(context.getPackageManager()).installPackage(packageInfo("com.whatsapp"));
        shadowOf(context.getPackageManager()).installPackage(packageInfo("com.skype.raider"));
        addContact("Anna", "Smith", "5550101", "5550199");
        ContactDetailFragment details = openDetails();
        String shown = texts(details.addNumbersLayout.getChildAt(0), new ArrayList<String>()).get(1);
        numberIcon(details, 1).performClick();
        assertEquals("smsto:" + shown, nextStarted(details).getDataString());
        numberIcon(details, 2).performClick();
        Intent whatsapp = nextStarted(details);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("smsto:" + shown, whatsapp.getDataString());

        // two numbers: the messenger buttons ask which one
        details.skypeMessageButton.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getCount());
        String picked = "" + picker.getListView().getAdapter().getItem(1);
        shadowOf(picker).clickOnItem(1);
        Intent skype = nextStarted(details);
        assertEquals("com.skype.raider", skype.getPackage());
        assertTrue(skype.getDataString().contains(picked));
    }

    @Test
    public void emailAndAddressRowsOpenMailAndMaps() {
        long anna = addContact("Anna", "Smith", "5550101");
        addData(anna, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "anna@example.com", null);
        addData(anna, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "12 Main St", null);
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:anna@example.com"));
        ContactDetailFragment details = openDetails();
        // rows: number, divider, email, divider, address
        details.addNumbersLayout.getChildAt(2).performClick();
        assertNull(nextStarted(details));
        assertEquals("No Application Available on device to perform this Action", ShadowToast.getTextOfLatestToast());

        shadowOf(context.getPackageManager()).addResolveInfoForIntent(mail, resolveInfo("mail"));
        details.addNumbersLayout.getChildAt(2).performClick();
        assertEquals("mailto:anna@example.com", nextStarted(details).getDataString());
        Intent maps = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=12 Main St")).setPackage("com.google.android.apps.maps");
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(maps, resolveInfo("com.google.android.apps.maps"));
        details.addNumbersLayout.getChildAt(4).performClick();
        assertEquals("geo:0,0?q=12 Main St", nextStarted(details).getDataString());
    }

    static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void togglesFavourite() {
        addContact("Anna", "Smith", "5550101");
        ContactDetailFragment details = openDetails();
        assertEquals("Add to Favourites", details.addFavoriteText2.getText().toString());
        details.addFavoriteText2.performClick();
        assertEquals("Favorite Saved!", ShadowToast.getTextOfLatestToast());
        assertEquals("Remove from Favourites", details.addFavoriteText2.getText().toString());
        assertTrue(details.isFavorite(details.contactId));
        // a new screen shows the stored state
        details = openDetails();
        assertEquals("Remove from Favourites", details.addFavoriteText2.getText().toString());
        details.addFavoriteText2.performClick();
        assertEquals("Contact Removed From Favorite!", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFavorite(details.contactId));
    }

    /** Picks a date and a time in the reminder's pickers, days and minutes from now. */
    static void pickReminder(ContactDetailFragment details, int days, int minutes) {
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_YEAR, days);
        details.reminderText.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        if (days < 0) {
            return;
        }
        when.add(Calendar.MINUTE, minutes);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void setsEditsAndRemovesAReminderThatNotifies() {
        addContact("Anna", "Smith", "5550101");
        ContactDetailFragment details = openDetails();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertEquals("Set Reminder", details.reminderText.getText().toString());
        pickReminder(details, 1, 0);
        assertEquals("Reset Reminder", details.reminderText.getText().toString());
        assertTrue(details.reminderTimeText.getText().toString().startsWith("Tomorrow at "));
        assertTrue(settings.getBoolean("Anna SmithSetReminder_status", false));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 23 * 3600 * 1000L);

        // when it fires: a notification that opens the keypad with the number
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        context.sendBroadcast(fired);
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("5550101", open.getStringExtra("callbackno"));
        Robolectric.buildActivity(Starting_Activity.class, open).setup();
        assertEquals(2, Starting_Activity.pager.getCurrentItem());

        // edit: the pickers open again
        details.reminderTimeText.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ShadowDialog.getLatestDialog().dismiss();
        settings.edit().putBoolean("Anna SmithSetReminder_status", true).commit();
        details.reminderText.performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Set Reminder", details.reminderText.getText().toString());
        assertFalse(settings.getBoolean("Anna SmithSetReminder_status", true));
        assertEquals(View.GONE, details.reminderTimeText.getVisibility());
    }

    @Test
    public void refusesAReminderInThePast() {
        addContact("Anna", "Smith", "5550101", "5550199");
        ContactDetailFragment details = openDetails();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        pickReminder(details, -1, 0);
        assertEquals("Reminder Can't Set in Past!", ShadowToast.getTextOfLatestToast());
        pickReminder(details, 0, -90);
        assertEquals("Reminder Can't Set in Past!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // later today, with two numbers: the number picked is the one scheduled
        pickReminder(details, 0, 90);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        String picked = "" + picker.getListView().getAdapter().getItem(1);
        shadowOf(picker).clickOnItem(1);
        Intent scheduled = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(picked, scheduled.getStringExtra("Contact_Number"));
        assertTrue(details.reminderTimeText.getText().toString().startsWith("Today at ")
                || details.reminderTimeText.getText().toString().startsWith("Tomorrow at "));
    }

    @Test
    public void blocksAndHidesTheCallerIdOfEachNumber() {
        addContact("Anna", "Smith", "555-0101", "5550199");
        ContactDetailFragment details = openDetails();
        SharedPreferences hidden = context.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
        details.blockContactText.performClick();
        assertEquals("Unblock Contact", details.blockContactText.getText().toString());
        assertTrue(settings.getBoolean("5550101", false));
        assertTrue(settings.getBoolean("5550199", false));
        details.blockContactText.performClick();
        assertEquals("Block Contact", details.blockContactText.getText().toString());
        assertFalse(settings.getBoolean("5550101", true));

        details.hideContactText.performClick();
        assertEquals("Unhide Caller ID", details.hideContactText.getText().toString());
        assertTrue(hidden.getBoolean("5550199", false));
        assertEquals("Unhide Caller ID", openDetails().hideContactText.getText().toString());
    }

    @Test
    public void editsGroupMembership() {
        long anna = addContact("Anna", "Smith", "5550101");
        addGroup("My Contacts", anna);
        long family = addGroup("Family", anna);
        long work = addGroup("Work");
        ContactDetailFragment details = openDetails();
        assertEquals("Family,My Contacts", details.groupValueText.getText().toString());
        details.addGroupLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(1);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Work,Family", details.groupValueText.getText().toString());
        Cursor rows = context.getContentResolver().query(Data.CONTENT_URI, new String[]{GroupMembership.GROUP_ROW_ID},
                Data.MIMETYPE + "=?", new String[]{GroupMembership.CONTENT_ITEM_TYPE}, GroupMembership.GROUP_ROW_ID);
        assertEquals(3, rows.getCount());
        rows.moveToLast();
        assertEquals(work, rows.getLong(0));
    }

    @Test
    public void sharesTheContactAsVCard() throws Exception {
        long anna = addContact("Anna", "Smith", "5550101");
        addData(anna, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "Acme", null);
        ContactDetailFragment details = openDetails();
        details.getView().findViewById(R.id.shareVcard).performClick();
        Intent send = nextStarted(details);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/x-vcard", send.getType());
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.getPath().endsWith("Anna Smith.vcf"));
        String card = new String(java.nio.file.Files.readAllBytes(new java.io.File(file.getPath()).toPath()));
        assertTrue(card.contains("FN:Anna Smith"));
        assertTrue(card.contains("ORG:Acme"));
        assertTrue(card.contains("TEL;TYPE=WORK,VOICE:5550101"));
    }

    @Test
    public void addsAHomeShortcutThatOpensTheContact() {
        addContact("Anna", "Smith", "5550101");
        ContactDetailFragment details = openDetails();
        details.getView().findViewById(R.id.createshortcut).performClick();
        assertEquals("\"Anna Smith\" Shortcut is added to home screen.", ShadowToast.getTextOfLatestToast());
        Intent install = lastBroadcast("com.android.launcher.action.INSTALL_SHORTCUT");
        assertEquals("Anna Smith", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        ContactDetailActivity opened = Robolectric.buildActivity(ContactDetailActivity.class, shortcut).setup().get();
        assertEquals("Back", ((TextView) opened.findViewById(R.id.backlabel)).getText().toString());
        assertEquals("Anna Smith", ((ContactDetailFragment) opened.getSupportFragmentManager()
                .findFragmentById(R.id.contact_detail_container)).collapsingToolbar.getTitle());
        // from the shortcut there is no new shortcut nor delete
        assertEquals(View.GONE, opened.findViewById(R.id.createshortcut).getVisibility());
        assertEquals(View.GONE, opened.findViewById(R.id.deleteContactTextView).getVisibility());
    }

    Intent lastBroadcast(String action) {
        Intent last = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    @Test
    public void deletesTheContactAfterConfirming() {
        addContact("Anna", "Smith", "5550101");
        addContact("Bob", "Jones", "5550102");
        ContactDetailFragment details = openDetails();
        details.getView().findViewById(R.id.deleteContactTextView).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete Anna Smith Contact ?", shadowOf(confirm).getMessage());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, contactCount());
        details.getView().findViewById(R.id.deleteContactTextView).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, contactCount());
        Intent back = nextStarted(details);
        assertEquals(Starting_Activity.class.getName(), back.getComponent().getClassName());
        assertEquals("GoToContacts", back.getStringExtra("GoTo"));
        // the shortcut removed is the one that was installed
        Intent uninstall = lastBroadcast("com.android.launcher.action.UNINSTALL_SHORTCUT");
        Intent shortcut = uninstall.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(ContactDetailActivity.class.getName(), shortcut.getComponent().getClassName());
        assertEquals(details.contactUri, shortcut.getData());
    }

    int contactCount() {
        Cursor c = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        return c.getCount();
    }

    @Test
    public void editOpensTheSystemEditorAndBackCloses() {
        addContact("Anna", "Smith", "5550101");
        ContactDetailFragment details = openDetails();
        details.getView().findViewById(R.id.contact_edit).performClick();
        Intent edit = nextStarted(details);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(details.contactUri, edit.getData());
        assertTrue(details.getActivity().isFinishing());

        details = openDetails();
        details.getView().findViewById(R.id.back).performClick();
        assertTrue(details.getActivity().isFinishing());
    }

    @Test
    public void removesTheDefaultNumberOfAFavourite() {
        long anna = addContact("Anna", "Smith", "5550101");
        SharedPreferences defaults = context.getSharedPreferences("set_default_fav", Context.MODE_PRIVATE);
        defaults.edit().putString("default_number" + anna, "5550101").commit();
        assertEquals(View.GONE, openDetails().getView().findViewById(R.id.set_as_default_number).getVisibility());
        ContactDetailFragment details = openDetails(new Intent().putExtra("backlabel", "Favorites"));
        View remove = details.getView().findViewById(R.id.set_as_default_number);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertEquals("empty", defaults.getString("default_number" + anna, null));
        assertEquals(View.GONE, remove.getVisibility());
        assertEquals("Default number removed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensNotesRecordingsHistoryReportAndPhotoSync() {
        long anna = addContact("Anna", "Smith", "5550101");
        context.getSharedPreferences("facebook_pref", Context.MODE_PRIVATE).edit().putBoolean("fb_login", true).commit();
        ContactDetailFragment details = openDetails(new Intent().putExtra("number", "5550101")
                .putExtra("conConnectDate", "14/12/2026").putExtra("calltype", "Incoming"));
        assertEquals("Incoming", ((TextView) details.getView().findViewById(R.id.calltype)).getText().toString());
        details.noteText.performClick();
        Intent notes = nextStarted(details);
        assertEquals("[5550101]", "" + notes.getBundleExtra("numbers").getStringArrayList("all_number"));
        details.callRecordingsText.performClick();
        assertEquals(ContactCallRecording.class.getName(), nextStarted(details).getComponent().getClassName());
        details.callHistoryLayout.performClick();
        assertEquals("5550101", nextStarted(details).getStringExtra("number"));
        details.getView().findViewById(R.id.call_log_report).performClick();
        assertEquals("Anna Smith", "" + nextStarted(details).getCharSequenceExtra("name"));

        View sync = details.getView().findViewById(R.id.single_photo_sync);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        sync.performClick();
        assertEquals("Oops! Please check internet connection.", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        sync.performClick();
        assertEquals("" + anna, nextStarted(details).getStringExtra("contact_id"));
    }

    static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }
}
