/*
 * Robolectric tests that drive the export and shortcut screens reached from the settings tab,
 * using contacts, call-log rows and groups that each test inserts through the content resolver.
 * Every test starts on the settings tab in the @Before step and seeds its data with the contact
 * and call helpers. It then opens a screen by its settings row id and checks the files written to
 * disk, the record the screen keeps, the list rows, and any toasts or launcher broadcasts. The VCF
 * export runs as an AsyncTask, so exportVcf installs a PausedExecutorService and later tests must
 * have that override removed, which the @After step does.
 */
package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

/** The export and shortcut screens opened from the settings tab, on contacts and calls the test makes. */
@RunWith(RobolectricTestRunner.class)
public class ExportsTest {

    /**
     * Reassigned before every test, so no activity or resolver carries over from one test to the
     * next.
     */
    Starting_Activity activity;
    ContentResolver resolver;

    @Before
    public void openSettingsTab() {
        activity = SettingsTest.startOnSettingsTab();
        // Rows inserted through this resolver are the ones the opened screens read back.
        resolver = activity.getContentResolver();
    }

    @After
    public void resetExecutor() {
        // Removes the executor override that exportVcf installs; otherwise a later test's
        // AsyncTasks would queue on an executor that nobody runs.
        ShadowPausedAsyncTask.reset();
    }

    <T extends Activity> T open(int row, Class<T> screen) {
        // Delegates to SettingsTest.open with the settings row id; the screen class fixes the
        // return type, so callers need no cast.
        return SettingsTest.open(activity, row, screen);
    }

    /**
     * Inserts a raw contact with a null account, then one data row for the name and one for the
     * phone, and an email row only when one is given. Returns the raw contact id parsed from the
     * last segment of the inserted URI, so ".../raw_contacts/7" gives 7.
     */
    long contact(String name, String phone, String email) {
        ContentValues account = new ContentValues();
        account.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
        long raw = Long.parseLong(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, account).getLastPathSegment());
        data(raw, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, null);
        // data2 carries the type code; 2 is Phone.TYPE_MOBILE, which the VCF test expects to come
        // out as a CELL number.
        data(raw, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, phone, "2");
        if (email != null) {
            data(raw, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, email, "1");
        }
        return raw;
    }

    /**
     * Uses the generic column names shared by every data kind, so one helper serves name, phone
     * and email rows.
     */
    void data(long raw, String mimetype, String data1, String data2) {
        ContentValues values = new ContentValues();
        values.put("raw_contact_id", raw);
        values.put("mimetype", mimetype);
        values.put("data1", data1);
        values.put("data2", data2);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /**
     * Every call gets the same 30-second duration, so only the number, type and date differ
     * between calls.
     */
    void call(String number, int type, long date) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, 30);
        resolver.insert(CallLog.Calls.CONTENT_URI, values);
    }

    static void idle() {
        // Runs everything posted to the paused main looper, so callbacks queued by clicks or by
        // finished tasks have run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the first row and confirms the delete dialog. */
    static void deleteFirstRow(ListView list) {
        // Invokes the long-click listener directly with a null view at position 0. The newest
        // alert dialog is then taken to be the delete confirmation, and idling lets the list
        // refresh.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the VCF export screen from the settings tab and exports once. */
    CreateAllContactVcf exportVcf(PausedExecutorService executor) {
        // Must be installed before the click so the export task queues here. runAll then runs the
        // background work on this thread, and idle delivers its post-execute step to the list.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        CreateAllContactVcf screen = open(R.id.export_vcf, CreateAllContactVcf.class);
        screen.findViewById(R.id.vcf_create).performClick();
        executor.runAll();
        idle();
        return screen;
    }

    @Test
    public void vcfExportWritesEveryContactAndDeleteRemovesIt() throws Exception {
        contact("Alice Pink", "5550101", "alice@example.com");
        // The second contact has no email, so the export has to handle a card both with and
        // without an EMAIL line.
        contact("Bob Rose", "5550202", null);
        PausedExecutorService executor = new PausedExecutorService();
        CreateAllContactVcf screen = exportVcf(executor);
        Cursor record = screen.helper.queryVcfs();
        assertTrue(record.moveToFirst());
        // contact_count is compared as the string "2", one per contact inserted above.
        assertEquals("2", record.getString(record.getColumnIndex("contact_count")));
        File file = new File(record.getString(record.getColumnIndex("vcf_path")));
        String vcf = new String(Files.readAllBytes(file.toPath()));
        // Pins the exact order and CRLF separators of Alice's card, including the space after the
        // name and the empty TITLE line.
        assertTrue(vcf, vcf.contains("FN:Alice Pink \r\nTITLE:\r\nTEL;TYPE=CELL,VOICE:5550101\r\nEMAIL;TYPE=PREF,INTERNET:alice@example.com\r\nEND:VCARD"));
        // The whole stored name follows the first semicolon of the N field, which leaves the
        // family part empty.
        assertTrue(vcf, vcf.contains("N:;Bob Rose\r\n"));
        assertEquals(1, screen.listView.getAdapter().getCount());

        // Deleting the row must remove both the file on disk and the record, so the adapter ends
        // up empty.
        deleteFirstRow(screen.listView);
        assertFalse(file.exists());
        assertEquals(0, screen.listView.getAdapter().getCount());
        screen.findViewById(R.id.vcf_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecordWhoseFileIsGoneIsHiddenAndItsRowShowsTheNextExport() {
        contact("Alice Pink", "5550101", null);
        PausedExecutorService executor = new PausedExecutorService();
        CreateAllContactVcf screen = exportVcf(executor);
        Cursor record = screen.helper.queryVcfs();
        assertTrue(record.moveToFirst());
        assertTrue(new File(record.getString(record.getColumnIndex("vcf_path"))).delete());
        // A new activity rebuilds the list from the stored record, whose file was deleted just
        // above.
        screen = open(R.id.export_vcf, CreateAllContactVcf.class);
        ListView list = screen.listView;
        // The record whose file is gone still gets a row, but that row is hidden rather than
        // dropped.
        assertEquals(android.view.View.GONE, list.getChildAt(0).getVisibility());
        screen.findViewById(R.id.vcf_create).performClick();
        // The executor override from exportVcf is still installed, so this second export queues on
        // the same executor.
        executor.runAll();
        idle();
        // After the second export the list still lays out one child, and it is now visible with
        // its VCF view shown.
        assertEquals(1, list.getChildCount());
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).getVisibility());
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.contact_vcf_view).getVisibility());
    }

    @Test
    public void csvExportWritesTheCallsFromTheChosenDayAndDeleteRemovesIt() throws Exception {
        // day is 86,400,000 ms. The calls are a missed call one day ago, an incoming call one
        // minute ago, an outgoing call 30 seconds ago, and an incoming call three days ago that
        // should fall outside the chosen range.
        long now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
        call("5550101", CallLog.Calls.MISSED_TYPE, now - day);
        call("5550202", CallLog.Calls.INCOMING_TYPE, now - 60000);
        call("5550303", CallLog.Calls.OUTGOING_TYPE, now - 30000);
        call("5550404", CallLog.Calls.INCOMING_TYPE, now - 3 * day);
        CreateCallHistoryCSV screen = open(R.id.csv_log_export, CreateCallHistoryCSV.class);
        screen.findViewById(R.id.csv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Fires the date-set callback directly with yesterday's year, zero-based month and day of
        // month, as the picker would report them.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(null, yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DATE));
        assertTrue(screen.dateChanged);
        // The record is queried right after the click with no executor or looper step, so this
        // export completes during the click.
        screen.findViewById(R.id.csv_export).performClick();

        Cursor record = screen.helper.queryCallLogCsvs();
        assertTrue(record.moveToFirst());
        File file = new File(record.getString(record.getColumnIndex("csv_path")));
        List<String> lines = Files.readAllLines(file.toPath());
        // One header line plus the three calls from yesterday onward; the three-day-old incoming
        // call is left out.
        assertEquals(4, lines.size());
        // Rows run newest first, so the outgoing call comes first and the missed call from a day
        // ago comes last, each with an empty quoted first column.
        assertTrue(lines.get(1), lines.get(1).startsWith("\"\",\"5550303\",Outgoing,"));
        assertTrue(lines.get(3), lines.get(3).startsWith("\"\",\"5550101\",Missed,"));
        ListView list = screen.listView;
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The first row's summary counts each call type once.
        assertEquals("1", ((TextView) row.findViewById(R.id.missed_text)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.incoming_text)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.outgoing_text)).getText().toString());

        deleteFirstRow(list);
        assertFalse(file.exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aFutureDateIsRefused() {
        CreateCallHistoryCSV screen = open(R.id.csv_log_export, CreateCallHistoryCSV.class);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        screen.findViewById(R.id.csv_date).performClick();
        shadowOf((DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback()
                .onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        // A date after today is rejected with a toast, leaving dateChanged false and selectedDate
        // on today.
        assertEquals("Date Can't Set in Future!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.dateChanged);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), screen.selectedDate.get(Calendar.DAY_OF_YEAR));
    }

    Intent lastShortcut() {
        // The most recent broadcast has to be the launcher's install-shortcut action. The intent
        // returned is the one the shortcut will launch; with no broadcasts sent, the index is -1
        // and get throws.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent install = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        return install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
    }

    @Test
    public void homeScreenShortcutsOpenTheirPages() {
        Icon_Create screen = open(R.id.shortcut_icon, Icon_Create.class);
        // Pairs each button with the pager page its shortcut should open: recents 1, favourites 0,
        // contacts 3.
        Object[][] buttons = {{screen.recentsButton, 1}, {screen.favButton, 0}, {screen.contactsButton, 3}};
        for (Object[] button : buttons) {
            ((android.view.View) button[0]).performClick();
            // Launches the start screen with the shortcut's intent. The pager is static, so it
            // reflects this newest activity.
            Robolectric.buildActivity(Starting_Activity.class, lastShortcut()).setup();
            assertEquals(button[1], Starting_Activity.pager.getCurrentItem());
        }
        screen.themeIconButton.performClick();
        // The theme icon's shortcut targets the start screen itself, and its toast quotes the app
        // name.
        assertEquals(Starting_Activity.class.getName(), lastShortcut().getComponent().getClassName());
        assertEquals("\"" + activity.getString(R.string.app_name) + "\" Shortcut is added to home screen.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.icon_create_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void groupShortcutOpensTheContactsPageOnThatGroup() {
        ContentValues group = new ContentValues();
        group.put(ContactsContract.Groups.TITLE, "Work");
        // The group id is the last segment of the inserted URI. The shortcut must carry it as the
        // int extra ShortcutGroup, next to GoTo set to GoToContacts.
        Uri uri = resolver.insert(ContactsContract.Groups.CONTENT_URI, group);
        Icon_Create_Group screen = open(R.id.shortcut_icon_group, Icon_Create_Group.class);
        ListView list = screen.listView;
        // Position 0 is the only group inserted, so its row shows the title Work.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Work", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        row.findViewById(R.id.group_shortcut_btn).performClick();
        Intent shortcut = lastShortcut();
        assertEquals("GoToContacts", shortcut.getStringExtra("GoTo"));
        assertEquals(Integer.parseInt(uri.getLastPathSegment()), shortcut.getIntExtra("ShortcutGroup", -1));
        assertEquals("\"Work\" Shortcut is added to home screen.", ShadowToast.getTextOfLatestToast());
    }
}
