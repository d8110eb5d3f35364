/*
 * Robolectric tests that drive the business dialer as a user would: open it from the settings row,
 * create groups through the name dialog, fill and tick member lists, place single calls and run
 * the auto-dial service. Each step clicks real views and runs the main looper with idle() so
 * posted work finishes. It then checks what the app fired (the next started activity, started and
 * stopped services) or the called state stored in DialerDatabase. groupWith builds a group through
 * the UI and writes its members straight into the database before the member screen opens, and the
 * service helpers at the end start BusinessCallService and feed it telephony call states.
 */
package call.love.pink.id.caller.screen.businessDialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static call.love.pink.id.caller.screen.Phone.contact;
import static call.love.pink.id.caller.screen.Phone.nextActivity;
import static call.love.pink.id.caller.screen.Phone.settingsRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import call.love.pink.id.caller.screen.Providers;
import call.love.pink.id.caller.screen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BusinessDialerTest {

    Application app;

    @Before
    public void setUp() {
        Providers.register();
        app = RuntimeEnvironment.getApplication();
        // paused is static, so it survives from one test to the next; clearing it here keeps a
        // pause left by an earlier test from holding up a later auto-dial run.
        MembersActivity.paused = false;
    }

    // --- driving helpers ---

    static void idle() {
        // Runs every task already queued on the paused main looper; work that click handlers post
        // has no effect the test can see until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The business dialer, opened from the settings tab's row. */
    BusinessDialerMainActivity openDialer() {
        // The row's intent must target BusinessDialerMainActivity, and the activity is built from
        // that same intent, so any extras the settings row adds reach it; setup() takes it through
        // create, start and resume.
        Intent open = settingsRow(R.id.businessDialer_layout);
        assertEquals(BusinessDialerMainActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(BusinessDialerMainActivity.class, open).setup().get();
    }

    static AlertDialog dialog() {
        // The cast assumes the newest dialog is a support AlertDialog; any other kind of dialog
        // shown last would throw ClassCastException here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types a name into the latest dialog's text field and presses its positive button. */
    static void enterName(String name) {
        AlertDialog dialog = dialog();
        // The text field is found by walking the dialog's view tree, so this works whatever layout
        // the dialog inflates; a dialog without an EditText gives null and a NullPointerException
        // here.
        findEdit(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idled after the click so the handler's effects, such as a toast or a started activity,
        // are in place for the next assertion.
        idle();
    }

    static EditText findEdit(View view) {
        // Depth-first search that returns the first EditText met, finishing each child's subtree
        // before trying the next child; null when the tree holds none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    MembersActivity openMembers(Intent intent) {
        // Checks the intent really targets MembersActivity before building it, so a wrong
        // destination fails here rather than in a later lookup.
        assertEquals(MembersActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MembersActivity.class, intent).setup().get();
    }

    /** A group made on the groups page, holding the given members (name, number, ...). */
    MembersActivity groupWith(String... members) {
        BusinessDialerMainActivity main = openDialer();
        main.findViewById(R.id.newGroup).performClick();
        enterName("Team");
        // The intent that opens the new group's member screen; its group_id extra is the id the
        // members are stored under.
        Intent open = nextActivity();
        DialerDatabase database = new DialerDatabase(app);
        for (int i = 0; i < members.length; i += 2) {
            // Arguments alternate name and number, and addMember takes the number before the name:
            // groupWith("Ann", "5550101") makes the call addMember(id, "5550101", "Ann"). An odd
            // argument count throws ArrayIndexOutOfBoundsException at members[i + 1], and a
            // missing extra stores members under -1.
            database.addMember(open.getIntExtra("group_id", -1), members[i + 1], members[i]);
        }
        // Members are written before the activity is built, so its list shows them on first load
        // without any refresh.
        return openMembers(open);
    }

    static ListView list(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // A ListView creates no child rows until it is measured and laid out; the 480 by 2000 box
        // is tall enough for the few rows these tests use, so getChildAt finds each one.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    static String rowText(ListView list, int position, int id) {
        // getChildAt counts on-screen children, so position equals the adapter position only while
        // the first row sits at the top, as it does right after list().
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    static int callState(int groupId, String number) {
        // Returns 1 when the number appears among the group's called rows, else 0; being static,
        // it takes the application from RuntimeEnvironment instead of the app field.
        Cursor cursor = new DialerDatabase(RuntimeEnvironment.getApplication()).getCalledCursor(groupId);
        try {
            while (cursor.moveToNext()) {
                if (number.equals(cursor.getString(cursor.getColumnIndex("number")))) return 1;
            }
            return 0;
        } finally {
            // Closed in finally so the cursor is released even when a column lookup throws.
            cursor.close();
        }
    }

    // --- jobs ---

    @Test
    public void groupsPageCreatesListsAndOpensGroups() {
        BusinessDialerMainActivity main = openDialer();
        main.findViewById(R.id.newGroup).performClick();
        // An empty name must be refused with a toast and must not open any screen.
        enterName("");
        assertEquals("Group name can't be empty", ShadowToast.getTextOfLatestToast());
        assertNull(nextActivity());

        enterName("Sales");
        Intent open = nextActivity();
        int groupId = open.getIntExtra("group_id", -1);
        // A missing extra would read as -1, so a positive id shows the intent carries a stored
        // group.
        assertTrue(groupId > 0);
        openMembers(open);

        // The groups page is laid out again after the member screen opened, so it must already
        // list the new group.
        ListView groups = list(main, R.id.groupList);
        assertEquals(1, groups.getCount());
        assertEquals("Sales", rowText(groups, 0, R.id.groupName));
        // Clicking the row must reopen the member screen for the same group id.
        groups.performItemClick(groups.getChildAt(0), 0, groups.getItemIdAtPosition(0));
        assertEquals(groupId, nextActivity().getIntExtra("group_id", -1));
    }

    @Test
    public void addMembersFromContactsTickSearchDone() {
        contact("Ann", "5550101");
        contact("Bob", "5550102");
        contact("Cid", "5550103");
        // With no arguments the group starts empty, so the picker's result is all that fills it.
        MembersActivity members = groupWith();
        members.findViewById(R.id.addMembers).performClick();
        Intent pick = nextActivity();
        MultiSelectContactActivity picker = Robolectric.buildActivity(MultiSelectContactActivity.class, pick).setup().get();
        // The done button stays hidden until a contact is ticked.
        assertFalse(picker.doneButton.getVisibility() == View.VISIBLE);

        ListView contacts = list(picker, R.id.contactList);
        assertEquals(3, contacts.getCount());
        contacts.getChildAt(0).findViewById(R.id.singleContact).performClick();   // Ann
        assertEquals(View.VISIBLE, picker.doneButton.getVisibility());

        android.support.v7.widget.SearchView search = (android.support.v7.widget.SearchView) picker.findViewById(R.id.contactSearch);
        // Filtering by name leaves only the matching contact row.
        search.setQuery("Cid", false);
        contacts = list(picker, R.id.contactList);
        assertEquals(1, contacts.getCount());
        contacts.getChildAt(0).findViewById(R.id.singleContact).performClick();   // Cid
        // Clearing the query shows all three rows again, and list() lays the rebound rows out
        // anew.
        search.setQuery("", false);
        contacts = list(picker, R.id.contactList);
        assertEquals(3, contacts.getCount());
        View bob = contacts.getChildAt(1).findViewById(R.id.singleContact);
        bob.performClick();
        // Two clicks tick and then untick 5550102, so it must not remain in the selection.
        bob.performClick();                                                 // ticked and unticked
        // the rebound rows keep their ticks, and each number is held once
        assertTrue(((CheckBox) contacts.getChildAt(0).findViewById(R.id.selectedContact)).isChecked());
        // selectedNumbers keeps tick order and holds no number twice.
        assertEquals(Arrays.asList("5550101", "5550103"), picker.adapter.selectedNumbers);

        picker.doneButton.performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // 123 is the result code the picker must finish with; the same code is handed back to the
        // member screen below.
        assertEquals(123, shadowOf(picker).getResultCode());
        // Robolectric does not route a finished activity's result to its caller, so it is
        // delivered to the member screen by hand.
        shadowOf(members).receiveResult(pick, 123, result);
        ListView memberList = list(members, R.id.memberList);
        assertEquals(2, memberList.getCount());
        assertEquals("Ann", rowText(memberList, 0, R.id.memberName));
        assertEquals("Cid", rowText(memberList, 1, R.id.memberName));
    }

    @Test
    public void memberListShowsCalledAndTicksByHand() {
        // Built first so it has its own group id; it shares 5550102 with the group ticked below.
        MembersActivity other = groupWith("Bob", "5550102");
        MembersActivity members = groupWith("Ann", "5550101", "Bob", "5550102");
        ((CheckBox) list(members, R.id.memberList).getChildAt(1).findViewById(R.id.memberCalled)).performClick();
        idle();
        assertEquals(0, callState(other.groupId, "5550102"));             // the state is this group's only
        // A fresh MembersActivity reads the ticks back from the database, showing they were stored
        // and not only held by the old views.
        members = openMembers(new Intent(app, MembersActivity.class).putExtra("group_id", members.groupId));
        ListView list = list(members, R.id.memberList);
        CheckBox ann = (CheckBox) list.getChildAt(0).findViewById(R.id.memberCalled);
        assertFalse(ann.isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.memberCalled)).isChecked());

        ann.performClick();
        idle();
        assertEquals(1, callState(members.groupId, "5550101"));
        // Laid out again before the second click, since the rows may have been rebound after the
        // first.
        list = list(members, R.id.memberList);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.memberCalled)).performClick();
        idle();
        // A second click clears the called state again.
        assertEquals(0, callState(members.groupId, "5550101"));
    }

    @Test
    public void callOneMemberWithSimChoice() {
        // Dual-SIM on together with always-ask makes a single call ask which SIM to use; commit()
        // writes synchronously, so the setting is in place before any screen reads it.
        app.getSharedPreferences("settings", 0).edit().putBoolean("offondualsimservice", true)
                .putBoolean("offonalwaysask", true).commit();
        MembersActivity members = groupWith("Ann", "5550101", "Bob", "5550102");
        ListView list = list(members, R.id.memberList);
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();   // "Only this member"
        idle();
        AlertDialog sims = dialog();
        // Position 1 in the SIM list must come back as simSlot 1 on the call intent, so slots are
        // counted from zero.
        sims.getListView().performItemClick(null, 1, 1);                  // SIM 2
        Intent call = nextActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550102", call.getDataString());
        assertEquals(1, call.getIntExtra("simSlot", -1));
        // A one-off call leaves the member's called state unset.
        assertEquals(0, callState(members.groupId, "5550102"));
    }

    @Test
    public void autoDialFromARowWithPauseThenOfferRestart() {
        MembersActivity members = groupWith("Ann", "5550101", "Bob", "5550102", "Cid", "5550103");
        ListView list = list(members, R.id.memberList);
        // Clicking the second row offers to start auto-dial from there.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();    // "Start from here"
        idle();
        Intent start = shadowOf(app).getNextStartedService();
        // The service is given the clicked row's position, 1, as the place to begin.
        assertEquals(1, start.getIntExtra("position", -1));

        BusinessCallService service = startService(start);
        assertCall("5550102");
        // The first call of the run marks its member called at once.
        assertEquals(1, callState(members.groupId, "5550102"));
        endCall(service);
        // Once the first call has ended the progress bar is enabled.
        assertTrue(members.progressBar.isEnabled());

        members.playPauseButton.performClick();                             // pause
        // While paused, 30 simulated seconds pass with no call placed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(nextActivity());
        members.playPauseButton.performClick();                             // resume
        // After resuming, the next member, 5550103, must be called within 11 simulated seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertCall("5550103");
        assertEquals(1, callState(members.groupId, "5550103"));
        // 5550101 sits above the starting row, so the run never calls it.
        assertEquals(0, callState(members.groupId, "5550101"));

        endCall(service);                                                   // the last member
        // With no members left the service stops itself and a dialog asks whether to run again.
        assertEquals(BusinessCallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();    // restart
        idle();
        // Restarting begins from position 0, the top of the list.
        assertEquals(0, shadowOf(app).getNextStartedService().getIntExtra("position", -1));
    }

    @Test
    public void saveTheListAsANewGroup() {
        MembersActivity members = groupWith("Ann", "5550101", "Bob", "5550102");
        members.findViewById(R.id.saveGroup).performClick();
        enterName("");
        assertEquals("Group name can't be empty", ShadowToast.getTextOfLatestToast());
        enterName("Copy");
        MembersActivity copy = openMembers(nextActivity());
        // Saving makes a separate group with its own id, holding the same members in the same
        // order.
        assertTrue(copy.groupId != members.groupId);
        ListView list = list(copy, R.id.memberList);
        assertEquals(2, list.getCount());
        assertEquals("5550102", rowText(list, 1, R.id.memberNumber));
    }

    @Test
    public void secondPageAndPagerTags() {
        BusinessDialerMainActivity main = openDialer();
        // Pinned because FragmentPagerAdapter tags its fragments as android:switcher:<pager
        // id>:<position>, and the tag below is written out with this id in full.
        assertEquals(2131624087, R.id.groupPager);
        main.viewPager.setCurrentItem(1);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("android:switcher:2131624087:1") instanceof FavoriteGroupsFragment);
        // Added straight to the database rather than through the UI, so only the page's own
        // refresh on return can show it.
        new DialerDatabase(app).createGroup("Later");
        main.viewPager.setCurrentItem(0);                                   // the page refreshes
        idle();
        assertEquals(1, list(main, R.id.groupList).getCount());
    }

    // --- rules of the run ---

    @Test
    public void runWithoutPositionCallsNobodyAndRingingStopsTheRun() {
        MembersActivity members = groupWith("Ann", "5550101");
        // No position extra: the service must start without placing any call.
        BusinessCallService service = startService(new Intent(app, BusinessCallService.class).putExtra("group_id", members.groupId));
        assertNull(nextActivity());
        // A ring from another number must stop the run.
        shadowOf(service.telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550999");
        assertEquals(BusinessCallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    // --- service helpers ---

    BusinessCallService startService(Intent intent) {
        ServiceController<BusinessCallService> controller = Robolectric.buildService(BusinessCallService.class, intent);
        // create() then startCommand with flags 0 and start id 2 mirrors a system start; idle()
        // lets work queued in response, such as the first call, run before the service is
        // returned.
        BusinessCallService service = controller.create().get();
        controller.startCommand(0, 2);
        idle();
        return service;
    }

    void assertCall(String number) {
        Intent call = nextActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    static void endCall(BusinessCallService service) {
        // An ended call is fed as off-hook followed by idle, the states a placed call passes
        // through; idle() then runs any work queued in response, such as the next call or the
        // stop.
        shadowOf(service.telephonyManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(service.telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle();
    }
}
