/*
 * Drives the call-log tab of Starting_Activity and the detail, history, report and recording
 * screens it opens, checking both what they show and what they write back. Each test seeds rows
 * through the content resolver or the flag and recording databases before the activity is built,
 * because the screens read them when they load. Clicks only queue work on the main looper, so
 * helpers such as row and openTab drain it before reading views. Robolectric records started
 * activities instead of launching them, so each screen is built by hand from the intent that next
 * or nextOf pops. openDetail does the seeding, tab opening and row tap in one chain, so tests that
 * use it must not seed calls again.
 */
package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * The call-log tab (page 1 of Starting_Activity) and the screens it opens, on calls inserted into
 * the call-log stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest {
    /**
     * KNOWN becomes a saved contact in addCalls and STRANGER never does, so STRANGER is the number
     * that shows without a name.
     */
    static final String KNOWN = "5550101";
    static final String STRANGER = "5550199";

    Context context = RuntimeEnvironment.getApplication();
    ContentResolver resolver = context.getContentResolver();
    Starting_Activity activity;
    /**
     * Raw contact id returned by Phone.contact in addCalls; the avatar test attaches a photo data
     * row to it.
     */
    long alice;

    @Before
    public void setUp() {
        // Runs before any test touches the resolver, since addCall, Phone.contact and the photo
        // inserts all go through it.
        Providers.register();
        // Uses commit rather than apply, so the preference is written synchronously before any
        // activity in the test is built.
        context.getSharedPreferences("preferences", 0).edit().putBoolean("first_screen", false).commit();
    }

    /**
     * Inserts one call dated now, lasting 65 seconds and marked new and unread, so the tab has
     * unread entries to mark and the history test can expect 65 s to show as 01:05.
     */
    void addCall(String number, int type) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, System.currentTimeMillis());
        values.put(CallLog.Calls.DURATION, 65);
        values.put(CallLog.Calls.NEW, 1);
        values.put(CallLog.Calls.IS_READ, 0);
        resolver.insert(CallLog.Calls.CONTENT_URI, values);
    }


    /** Known: an incoming and a missed call; stranger: a missed and an outgoing call. */
    void addCalls() {
        // The contact is created before the calls are listed, so KNOWN's rows resolve to Alice.
        // The four calls give the fixed counts used throughout: four in the all list, one missed
        // call per number, two calls per number.
        alice = Phone.contact("Alice", KNOWN);
        addCall(KNOWN, CallLog.Calls.INCOMING_TYPE);
        addCall(KNOWN, CallLog.Calls.MISSED_TYPE);
        addCall(STRANGER, CallLog.Calls.MISSED_TYPE);
        addCall(STRANGER, CallLog.Calls.OUTGOING_TYPE);
    }

    /** Flags the number, as the detail screen's flag button does. */
    void flag(String number) {
        // Writes straight into the flag_numbers table that the detail screen's flag button also
        // fills, and the create is idempotent, so flagging twice in one test works. The stored
        // name is always 'Unknown', yet the flagged list is expected to show Alice for KNOWN, so
        // that list prefers the contact name over this column.
        android.database.sqlite.SQLiteDatabase flags = context.openOrCreateDatabase("flag_contacts", 0, null);
        flags.execSQL("Create table if not exists flag_numbers (_id integer primary key autoincrement, numbers varchar, name varchar)");
        flags.execSQL("insert into flag_numbers (numbers, name) values (?, 'Unknown')", new Object[]{number});
    }

    void openTab() {
        // setup runs create, start and resume, so the pages exist; the recentsTab click moves to
        // the call-log page and idle lets the list load its rows.
        activity = Robolectric.buildActivity(Starting_Activity.class).setup().get();
        activity.recentsTab.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    CallLogTabFragment tab() {
        // Page 1 of the pager is taken to be the call-log fragment; the cast fails if it is
        // anything else.
        return (CallLogTabFragment) activity.pages.get(1);
    }

    ListView list() {
        return (ListView) activity.findViewById(R.id.calllog_list);
    }

    /** The row on screen at the position. */
    View row(int position) {
        // Drains pending posts first, so the list reflects the latest adapter data. ListView keeps
        // children only for visible rows, so the adapter position is shifted by the first visible
        // one: position 3 with first visible position 0 is child 3.
        idle();
        return list().getChildAt(position - list().getFirstVisiblePosition());
    }

    int rowOf(String number) {
        // Linear scan that compares the number text of each row. It needs every row to be a
        // laid-out child, because row returns the child view, and it gives -1 when no row matches.
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            if (number.equals(((TextView) row(i).findViewById(R.id.calllog_row_number)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    int count(String selection, String... args) {
        // Counts call-log rows that match a raw selection, where a null selection means every row.
        // The cursor is closed here, so repeated counts don't leak.
        Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, null, selection, args, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** WhatsApp, Hike, Viber and Skype on the phone. */
    void installApps() {
        // Registers bare PackageInfo entries with Robolectric's package manager, so the screens
        // find these packages installed.
        for (String app : new String[]{"com.whatsapp", "com.bsb.hike", "com.viber.voip", "com.skype.raider"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    Intent next() {
        // Pops one intent recorded on the application, or returns null when none is left. Tests
        // call it right after each click, so each click's intent is read on its own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    Intent nextOf(Activity activity) {
        // Same as next, but for intents started through the given activity's own context.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openingTheTabListsAllCallsAndMarksMissedCallsRead() {
        // The service is created before any call is inserted or the tab is opened.
        Robolectric.buildService(NotificationService.class).create();
        addCalls();
        openTab();
        assertEquals(4, list().getAdapter().getCount());
        // Type 3 is CallLog.Calls.MISSED_TYPE, so no missed call is left marked new. All four
        // calls were inserted unread, and exactly the two missed ones come back read.
        assertEquals(0, count(CallLog.Calls.NEW + " = 1 AND " + CallLog.Calls.TYPE + " = 3"));
        assertEquals(2, count(CallLog.Calls.IS_READ + " = 1"));
        // -1 is only the fallback, so a 0 proves the counter was written and is not just absent.
        assertEquals(0, context.getSharedPreferences("missedcall_counter", 0).getInt("number_missed_call", -1));
    }

    @Test
    public void switchesBetweenAllMissedAndFlaggedLists() {
        addCalls();
        // STRANGER is flagged first, so KNOWN lands at row 1 of the flagged list, where the
        // assertions below look for it.
        flag(STRANGER);
        flag(KNOWN);
        openTab();
        activity.findViewById(R.id.misscall).performClick();
        idle();
        // Missed list: one missed call per number.
        assertEquals(2, list().getAdapter().getCount());
        activity.findViewById(R.id.tag_number_view).performClick();
        idle();
        // Flagged list: one row per flagged number.
        assertEquals(2, list().getAdapter().getCount());
        // a flagged contact's number shows and passes on the contact's name
        assertEquals("Alice", ((TextView) row(1).findViewById(android.R.id.text2)).getText().toString());
        list().performItemClick(row(1), 1, list().getAdapter().getItemId(1));
        assertEquals("Alice", next().getStringExtra("name"));
        // The flagged list hides the edit button, so no delete mode is offered there.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_edit).getVisibility());
        activity.findViewById(R.id.allapps).performClick();
        idle();
        assertEquals(4, list().getAdapter().getCount());
    }

    @Test
    public void editShowsDeleteControlsAndCancelHidesThem() {
        addCalls();
        openTab();
        // Delete controls start hidden. Edit shows them on rows that are already drawn, without
        // another idle, and cancel hides them again and restores the edit button.
        assertEquals(View.GONE, row(0).findViewById(R.id.calllog_row_delete).getVisibility());
        activity.findViewById(R.id.btn_edit).performClick();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.calllog_row_delete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calllog_btn_Cancel).getVisibility());
        activity.findViewById(R.id.calllog_btn_Cancel).performClick();
        assertEquals(View.GONE, row(0).findViewById(R.id.calllog_row_delete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_edit).getVisibility());
    }

    @Test
    public void deleteInAllListRemovesEveryEntryOfTheNumber() {
        addCalls();
        openTab();
        activity.findViewById(R.id.btn_edit).performClick();
        // STRANGER's position is looked up rather than fixed, since the list order is not
        // asserted.
        row(rowOf(STRANGER)).findViewById(R.id.calllog_row_delete).performClick();
        // The delete is checked only after 700 ms of main-looper time, so work that the click
        // posts with a delay has run. Both of STRANGER's calls go although only one row was
        // tapped, which leaves KNOWN's two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(0, count(CallLog.Calls.NUMBER + " = ?", STRANGER));
        assertEquals(2, count(null));
        assertEquals(2, list().getAdapter().getCount());
    }

    /** No screen calls the handler yet: it is driven directly on the inserted calls. */
    @Test
    public void queryHandlerDeletesOnlyTheCallsOfTheNumber() {
        addCalls();
        // Called on the inserted calls alone, with no activity built; it removes both of
        // STRANGER's calls and keeps the other two.
        new CallLogQueryHandler().deleteCallLog(resolver, STRANGER);
        assertEquals(0, count(CallLog.Calls.NUMBER + " = ?", STRANGER));
        assertEquals(2, count(null));
    }

    @Test
    public void deleteInMissedListRemovesOnlyTheMissedCallsOfTheNumber() {
        addCalls();
        openTab();
        activity.findViewById(R.id.misscall).performClick();
        idle();
        // Edit mode is entered after switching to the missed list, whose rows carry their own
        // delete controls.
        activity.findViewById(R.id.btn_edit).performClick();
        row(rowOf(KNOWN)).findViewById(R.id.calllog_row_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // KNOWN had one incoming and one missed call. Deleting from the missed list keeps the
        // incoming one, and the list drops to STRANGER's single missed call.
        assertEquals(1, count(CallLog.Calls.NUMBER + " = ?", KNOWN));
        assertEquals(1, list().getAdapter().getCount());
    }

    @Test
    public void rowPopupSendsTheNumberToEachAppAndCallsWithSimChoice() {
        addCalls();
        installApps();
        openTab();
        int position = rowOf(STRANGER);
        // Icons app1 to app4 go to the four installed packages in that order, app5 goes to the
        // first package again and app6 goes to an smsto: URI. Each tap closes the popup, so it is
        // reopened by a long click every round.
        String[] expected = {"com.whatsapp", "com.bsb.hike", "com.viber.voip", "com.skype.raider", "com.whatsapp", "smsto:" + STRANGER};
        int[] icons = {R.id.app1, R.id.app2, R.id.app3, R.id.app4, R.id.app5, R.id.app6};
        for (int i = 0; i < icons.length; i++) {
            row(position).findViewById(R.id.calllog_row_body).performLongClick();
            PopupWindow popup = tab().recentFragment.controller.popup;
            popup.getContentView().findViewById(icons[i]).performClick();
            assertFalse(popup.isShowing());
            // toUri(0) flattens the package, data and extras into one string, so a single contains
            // check covers both the target and the number, whichever field carries them.
            String sent = next().toUri(0);
            assertTrue(sent, sent.contains(expected[i]) && sent.contains(STRANGER));
        }

        // Both dual-SIM preferences are written after the tab is built, yet the call still asks
        // for a SIM, so they are read when the button is tapped.
        context.getSharedPreferences("settings", 0).edit().putBoolean("offondualsimservice", true)
                .putBoolean("offonalwaysask", true).commit();
        row(position).findViewById(R.id.calllog_row_body).performLongClick();
        tab().recentFragment.controller.popup.getContentView().findViewById(R.id.calltolog).performClick();
        AlertDialog simDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picking item 1 of the chooser comes back as simSlot 1 on the ACTION_CALL intent.
        shadowOf(simDialog).clickOnItem(1);
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + STRANGER, call.getDataString());
        assertEquals(1, call.getIntExtra("simSlot", -1));

        row(position).findViewById(R.id.calllog_row_body).performLongClick();
        PopupWindow popup = tab().recentFragment.controller.popup;
        popup.getContentView().findViewById(R.id.calllogoption).performClick();
        assertFalse(popup.isShowing());
        assertNull(next());
    }

    @Test
    public void missedRowPopupCallsTheNumber() {
        addCalls();
        openTab();
        activity.findViewById(R.id.misscall).performClick();
        idle();
        row(rowOf(KNOWN)).findViewById(R.id.calllog_row_body).performLongClick();
        PopupWindow popup = ((MissedCallsFragment) tab().missedFragment).popup;
        // The missed list has its own popup, with the app icons not shown. With no dual-SIM
        // preference set, the call goes out at once on slot 0.
        assertFalse(popup.getContentView().findViewById(R.id.app1).isShown());
        popup.getContentView().findViewById(R.id.calltolog).performClick();
        assertFalse(popup.isShowing());
        Intent call = next();
        assertEquals("tel:" + KNOWN, call.getDataString());
        assertEquals(0, call.getIntExtra("simSlot", -1));
    }

    @Test
    public void unknownNumberOffersAddContact() {
        addCalls();
        openTab();
        row(rowOf(KNOWN)).findViewById(R.id.calllog_row_icon).performClick();
        // Tapping a saved contact's avatar opens no dialog. Only the nameless number, whose title
        // shows the number itself, offers to add a contact.
        assertNull(ShadowAlertDialog.getLatestDialog());
        View stranger = row(rowOf(STRANGER));
        assertEquals(STRANGER, ((TextView) stranger.findViewById(R.id.calllog_row_title)).getText().toString());
        stranger.findViewById(R.id.calllog_row_icon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the positive button posts before the started intent is read.
        idle();
        Intent add = next();
        assertEquals(AddNewContactActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(STRANGER, add.getStringExtra("number"));
    }

    /** Taps the row of the number and starts the detail screen it asks for. */
    CalllogDetailActivity openDetail(String number) {
        // Seeds the calls and opens the tab itself, so a caller that seeds again would give each
        // number four calls. The detail screen is built by hand from the recorded intent.
        addCalls();
        openTab();
        row(rowOf(number)).findViewById(R.id.calllog_row_body).performClick();
        Intent intent = next();
        assertEquals(CalllogDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CalllogDetailActivity.class, intent).setup().get();
    }

    @Test
    public void rowTapOpensDetailWithCallerNumberTypeAndAvatar() {
        // Flagged before the tab opens, so the flagged list later in this test holds only
        // STRANGER, at row 0.
        flag(STRANGER);
        CalllogDetailActivity detail = openDetail(KNOWN);
        assertEquals("Alice", detail.collapsingToolbar.getTitle().toString());
        assertEquals(KNOWN, detail.mobileNumberView.getText().toString());
        assertEquals("Mobile", ((TextView) detail.findViewById(R.id.call_type_call)).getText().toString());
        // A saved contact shows no edit button, and without a photo the avatar is a TextDrawable.
        assertEquals(View.GONE, detail.findViewById(R.id.edit).getVisibility());
        assertTrue(detail.contactImage.getDrawable() instanceof TextDrawable);
        // with a photo, the photo
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        // Attaches a 300x300 PNG as a photo data row on Alice's raw contact. A fresh row tap and a
        // freshly built detail screen are needed before the photo is read.
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.RAW_CONTACT_ID, alice);
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo.toByteArray());
        resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        row(rowOf(KNOWN)).findViewById(R.id.calllog_row_body).performClick();
        detail = Robolectric.buildActivity(CalllogDetailActivity.class, next()).setup().get();
        assertTrue(detail.contactImage.getDrawable() instanceof BitmapDrawable);

        // a flagged number's row: no call of its own to show
        activity.findViewById(R.id.tag_number_view).performClick();
        idle();
        list().performItemClick(row(0), 0, list().getAdapter().getItemId(0));
        CalllogDetailActivity unknown = Robolectric.buildActivity(CalllogDetailActivity.class, next()).setup().get();
        // The flagged row carries the name that flag stored, 'Unknown'. Since the number has no
        // contact, the screen shows edit and hides calldetails.
        assertEquals("Unknown", unknown.collapsingToolbar.getTitle().toString());
        assertEquals(STRANGER, unknown.mobileNumberView.getText().toString());
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.calldetails).getVisibility());
    }

    @Test
    public void detailCallAsksForTheSim() {
        CalllogDetailActivity detail = openDetail(STRANGER);
        // The SIM preferences are written after the detail screen is built, so they are read at
        // the moment the call button is tapped.
        context.getSharedPreferences("settings", 0).edit().putBoolean("offondualsimservice", true)
                .putBoolean("offonalwaysask", true).commit();
        detail.callButton.performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent call = nextOf(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + STRANGER, call.getDataString());
        assertEquals(0, call.getIntExtra("simSlot", -1));
    }

    @Test
    public void detailMessageButtonsOpenTheirApps() {
        CalllogDetailActivity detail = openDetail(STRANGER);
        detail.smsButton.performClick();
        assertEquals("sms:" + STRANGER, nextOf(detail).getDataString());
        // Without the package, the button opens the store page. After installApps, on the same
        // screen, it opens the chat, so installation is checked on every tap.
        detail.whatsappButton.performClick();
        assertEquals("market://details?id=com.whatsapp", nextOf(detail).getDataString());
        installApps();
        detail.whatsappButton.performClick();
        Intent chat = nextOf(detail);
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("smsto:" + STRANGER, chat.getDataString());
        // Each button targets the package at the same index, and the flattened intent must name
        // both that package and the number.
        int[] buttons = {R.id.whatsappcall, R.id.skypemsg, R.id.hikemsg, R.id.vibermsg};
        String[] apps = {"com.whatsapp", "com.skype.raider", "com.bsb.hike", "com.viber.voip"};
        for (int i = 0; i < buttons.length; i++) {
            detail.findViewById(buttons[i]).performClick();
            String sent = nextOf(detail).toUri(0);
            assertTrue(sent, sent.contains(apps[i]) && sent.contains(STRANGER));
        }
    }

    @Test
    public void detailTogglesStoreFlagBlockAndHideKeys() {
        CalllogDetailActivity detail = openDetail(STRANGER);
        detail.flagButton.performClick();
        // The button label and flag_numbers stay in step: one row after setting the flag and none
        // after removing it, since this test seeds no flags.
        assertEquals("Remove Flag", detail.flagButton.getText().toString());
        Cursor flagged = detail.flagDatabase.rawQuery("SELECT * FROM flag_numbers where numbers = ?", new String[]{STRANGER});
        assertEquals(1, flagged.getCount());
        detail.flagButton.performClick();
        assertEquals("Set Flag", detail.flagButton.getText().toString());
        assertEquals(0, detail.flagDatabase.rawQuery("SELECT * FROM flag_numbers", null).getCount());

        detail.blockContactView.performClick();
        // Blocking stores the number itself as a boolean key in the settings preferences.
        assertTrue(context.getSharedPreferences("settings", 0).getBoolean(STRANGER, false));
        assertEquals(context.getString(R.string.unblock_con), detail.blockContactView.getText().toString());
        detail.blockContactView.performClick();
        // Reading back with a default of true proves that false was written, rather than the key
        // being removed.
        assertFalse(context.getSharedPreferences("settings", 0).getBoolean(STRANGER, true));

        detail.hideContactView.performClick();
        assertTrue(context.getSharedPreferences("hidecallerid", 0).getBoolean(STRANGER, false));
        assertEquals(context.getString(R.string.unhide_c_id), detail.hideContactView.getText().toString());
        detail.hideContactView.performClick();
        // The same default-true read shows that unhiding writes false under the number in
        // hidecallerid.
        assertFalse(context.getSharedPreferences("hidecallerid", 0).getBoolean(STRANGER, true));
    }

    @Test
    public void detailOpensNotesAndGoesBack() {
        CalllogDetailActivity detail = openDetail(STRANGER);
        detail.findViewById(R.id.note_layout).performClick();
        Intent notes = nextOf(detail);
        assertEquals("call.love.pink.id.caller.screen.quickbubble.ViewContactNote", notes.getComponent().getClassName());
        // The note screen receives the numbers as a Bundle under numbers, holding a string list
        // all_number whose first entry is the number.
        assertEquals(STRANGER, notes.getBundleExtra("numbers").getStringArrayList("all_number").get(0));
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailSavesAnUnknownNumber() {
        CalllogDetailActivity detail = openDetail(STRANGER);
        detail.findViewById(R.id.edit).performClick();
        // The edit button opens a dialog whose createcontact view starts the add screen from
        // posted work, hence the 20 ms of looper time.
        android.app.Dialog popup = ShadowAlertDialog.getLatestDialog();
        popup.findViewById(R.id.createcontact).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent create = nextOf(detail);
        assertEquals(AddNewContactActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(STRANGER, create.getStringExtra("number"));
        // fromcalllog is passed as the string "true", not as a boolean extra.
        assertEquals("true", create.getStringExtra("fromcalllog"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void historyListsEveryCallOfTheNumber() {
        CalllogDetailActivity detail = openDetail(STRANGER);
        detail.findViewById(R.id.all_callHistory).performClick();
        ViewAllCallHistory history = Robolectric.buildActivity(ViewAllCallHistory.class, nextOf(detail)).setup().get();
        ListView list = (ListView) history.findViewById(R.id.history_list);
        // Only STRANGER's two calls, missed and outgoing, are listed; either may come first, so
        // both types are accepted. addCall's 65-second duration shows as 01:05.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        String type = ((TextView) first.findViewById(R.id.history_type)).getText().toString();
        assertTrue(type, type.equals("Missed") || type.equals("Outgoing"));
        assertEquals("01:05", ((TextView) first.findViewById(R.id.history_duration)).getText().toString());
    }

    @Test
    public void reportCountsIncomingOutgoingAndMissedCalls() {
        CalllogDetailActivity detail = openDetail(STRANGER);
        // Added after the detail screen is built but before the report opens. The report counts
        // when it is created, giving missed 2 (both of STRANGER's missed calls), outgoing 1 and
        // incoming 0.
        addCall(STRANGER, CallLog.Calls.MISSED_TYPE);
        detail.callLogReportView.performClick();
        ReportForContactLog report = Robolectric.buildActivity(ReportForContactLog.class, nextOf(detail)).setup().get();
        assertEquals("0", ((TextView) report.findViewById(R.id.report_incoming)).getText().toString());
        assertEquals("1", ((TextView) report.findViewById(R.id.report_outgoing)).getText().toString());
        assertEquals("2", ((TextView) report.findViewById(R.id.report_missed)).getText().toString());
    }

    @Test
    public void recordingsListPlaysATappedRecording() {
        CallScreenDatabase database = new CallScreenDatabase(context);
        // The two recordings are under different numbers, so a count of 1 shows the list is
        // filtered by the detail screen's number.
        database.insertCallRecord(STRANGER, "/sdcard/rec/one.amr");
        database.insertCallRecord(KNOWN, "/sdcard/rec/other.amr");
        CalllogDetailActivity detail = openDetail(STRANGER);
        detail.findViewById(R.id.call_recording_lay).performClick();
        ContactCallRecording recordings = Robolectric.buildActivity(ContactCallRecording.class, nextOf(detail)).setup().get();
        ListView list = (ListView) recordings.findViewById(R.id.recording_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        Intent chooser = nextOf(recordings);
        Intent play = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(new java.io.File("/sdcard/rec/one.amr")), play.getData());
        assertEquals("audio/*", play.getType());
    }
}
