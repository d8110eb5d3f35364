/*
 * Robolectric tests for the bubble shown over a call and what hangs off it: an off-hook call
 * starts ChatHeadService, whose head view sits in the window manager, can be dragged, snaps to a
 * screen edge and is dismissed over a remove zone. A tap opens OptionsActivity, whose options
 * start call recording, a note, a calendar event or a calculator. The note tests check when
 * TakeNoteDialogActivity writes to CallScreenDatabase, and how ViewContactNote lists, opens,
 * removes and adds notes. Results are read from started intents and services and from the shadow
 * window manager.
 */
package call.love.pink.id.caller.screen.quickbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static call.love.pink.id.caller.screen.Phone.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

import call.love.pink.id.caller.screen.CallRecordService;
import call.love.pink.id.caller.screen.CallScreenDatabase;
import call.love.pink.id.caller.screen.Providers;
import call.love.pink.id.caller.screen.R;

/**
 * The quick bubble during a call, its options, and contact notes.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickBubbleTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Providers.register();
        // isShowing and instance are static and outlive each test's activities; resetting them
        // keeps a leftover options screen from an earlier test from affecting a later one.
        OptionsActivity.isShowing = false;
        OptionsActivity.instance = null;
    }

    List<View> overlays(ChatHeadService service) {
        // The views the service added as overlays, read from the shadow of its window manager; a
        // view leaves this list once the service removes it.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    /** A call for 5551234 goes off-hook; the bubble it starts. */
    ChatHeadService bubble() {
        // Ringing and then going off-hook is the path that must start the bubble; the service is
        // built from that same started intent, so its number extra reaches it.
        ring("5551234");
        offhook();
        Intent start = nextService();
        assertEquals(ChatHeadService.class.getName(), name(start));
        return Robolectric.buildService(ChatHeadService.class, start).create().startCommand(0, 1).get();
    }

    void touch(ChatHeadService service, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Events go straight to the head view's dispatchTouchEvent with equal down and event
        // times; any time between them comes from after(), not from the events.
        service.chatHead.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    int headX(ChatHeadService service) {
        // The head's place on screen is held in its overlay layout params, not in its view
        // coordinates.
        return ((WindowManager.LayoutParams) service.chatHead.getLayoutParams()).x;
    }

    @Test
    public void bubbleShowsDuringACallAndStopsWhenTheCallEnds() {
        ChatHeadService service = bubble();
        assertEquals("5551234", service.number);
        assertTrue(overlays(service).contains(service.chatHead));
        // The remove zone stays hidden until a long hold.
        assertEquals(View.GONE, service.removeLayout.getVisibility());
        idle();
        // After the looper runs, the test expects a stop request for the service.
        assertEquals(ChatHeadService.class.getName(), name(shadowOf(app).getNextStoppedService()));
        // A stop request under Robolectric does not destroy the service, so onDestroy is called by
        // hand to check that it removes its overlay.
        service.onDestroy();
        assertFalse(overlays(service).contains(service.chatHead));
    }

    @Test
    public void draggedBubbleSnapsToTheNearerEdge() {
        ChatHeadService service = bubble();
        int startY = ((WindowManager.LayoutParams) service.chatHead.getLayoutParams()).y;
        touch(service, MotionEvent.ACTION_DOWN, 100, 200);
        touch(service, MotionEvent.ACTION_MOVE, 60, 240);
        // Moving the finger from (100, 200) to (60, 240) shifts the head by (-40, +40); x reads
        // -40, so the head started at x 0 and follows the finger's offset.
        assertEquals(-40, headX(service));
        touch(service, MotionEvent.ACTION_UP, 60, 240);
        after(200);
        // 200 ms after release near the left edge, the head has snapped so that edgeOffset pixels
        // hang past the edge.
        assertEquals(-service.edgeOffset, headX(service));
        // Snapping changes x only; y keeps the +40 from the drag.
        assertEquals(startY + 40, ((WindowManager.LayoutParams) service.chatHead.getLayoutParams()).y);

        touch(service, MotionEvent.ACTION_DOWN, 60, 240);
        touch(service, MotionEvent.ACTION_MOVE, service.screenSize.x - 20, 240);
        touch(service, MotionEvent.ACTION_UP, service.screenSize.x - 20, 240);
        after(200);
        // Released near the right edge it snaps right, again edgeOffset past the edge: with a
        // 480-wide screen, a 100-wide head and an offset of 10, x would be 390.
        assertEquals(service.screenSize.x - service.chatHead.getWidth() + service.edgeOffset, headX(service));
    }

    @Test
    public void holdAndDropOnTheRemoveZoneStopsTheBubble() {
        ChatHeadService service = bubble();
        touch(service, MotionEvent.ACTION_DOWN, 60, 100);
        // Holding 600 ms without moving shows the remove zone.
        after(600);
        assertEquals(View.VISIBLE, service.removeLayout.getVisibility());
        touch(service, MotionEvent.ACTION_MOVE, service.screenSize.x / 2, service.screenSize.y - 2);
        touch(service, MotionEvent.ACTION_UP, service.screenSize.x / 2, service.screenSize.y - 2);
        // Dropping at the bottom centre, inside the zone, stops the service.
        assertEquals(ChatHeadService.class.getName(), name(shadowOf(app).getNextStoppedService()));
    }

    @Test
    public void tapOpensTheOptionsAndTheirActions() {
        ChatHeadService service = bubble();
        touch(service, MotionEvent.ACTION_DOWN, 60, 100);
        // Down and up at the same point with no time between them count as a tap.
        touch(service, MotionEvent.ACTION_UP, 60, 100);
        Intent open = nextActivity();
        assertEquals(OptionsActivity.class.getName(), name(open));
        assertEquals("5551234", open.getStringExtra("number"));

        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class, open).setup().get();
        options.findViewById(R.id.recordOption).performClick();
        Intent record = nextService();
        assertEquals(CallRecordService.class.getName(), name(record));
        assertEquals("5551234", record.getStringExtra("number"));
        // Each option finishes the options screen, so every later check builds a new one from the
        // same intent.
        assertTrue(options.isFinishing());

        // recording already running: not started twice
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CallRecordService.class);
        // Reporting CallRecordService as running must make the record option skip starting it
        // again.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        options = Robolectric.buildActivity(OptionsActivity.class, open).setup().get();
        options.findViewById(R.id.recordOption).performClick();
        assertNull(nextService());

        options = Robolectric.buildActivity(OptionsActivity.class, open).setup().get();
        options.findViewById(R.id.noteOption).performClick();
        Intent note = nextActivity();
        assertEquals(TakeNoteDialogActivity.class.getName(), name(note));
        assertEquals("5551234", note.getStringExtra("number"));

        options = Robolectric.buildActivity(OptionsActivity.class, open).setup().get();
        options.findViewById(R.id.calendarOption).performClick();
        Intent calendar = nextActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        // The calendar option opens an edit screen for a new event rather than naming an app.
        assertEquals("vnd.android.cursor.item/event", calendar.getType());

        ResolveInfo calculator = new ResolveInfo();
        calculator.activityInfo = new ActivityInfo();
        calculator.activityInfo.packageName = "com.google.android.calculator";
        calculator.activityInfo.name = "com.google.android.calculator.Calculator";
        // The calculator is found by resolving a launcher intent limited to its package, so that
        // exact intent is given a matching entry here.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.calculator"), calculator);
        options = Robolectric.buildActivity(OptionsActivity.class, open).setup().get();
        options.findViewById(R.id.calculatorOption).performClick();
        assertEquals("com.google.android.calculator", nextActivity().getComponent().getPackageName());

        // a second tap on the bubble closes the options
        options = Robolectric.buildActivity(OptionsActivity.class, open).setup().get();
        // Tapping the bubble again while the options show must close them.
        service.onChatHeadClick();
        assertTrue(options.isFinishing());
    }

    TakeNoteDialogActivity noteScreen(String text) {
        TakeNoteDialogActivity activity = Robolectric.buildActivity(TakeNoteDialogActivity.class,
                new Intent().putExtra("number", "555-1234")).setup().get();
        activity.noteInput.setText(text);
        return activity;
    }

    int notes() {
        // Counts the stored note rows for 5551234 and closes the cursor.
        Cursor cursor = new CallScreenDatabase(app).queryContactByNumber("5551234");
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void noteIsSavedWhenTheNoteScreenClosesUnlessShared() {
        TakeNoteDialogActivity activity = noteScreen("Call back at five");
        activity.findViewById(R.id.noteClose).performClick();
        assertTrue(activity.isFinishing());
        Cursor cursor = new CallScreenDatabase(app).queryContactByNumber("5551234");
        assertTrue(cursor.moveToFirst());
        // Closing the note screen stores the typed text as contact_note.
        assertEquals("Call back at five", cursor.getString(cursor.getColumnIndex("contact_note")));
        cursor.close();

        noteScreen("").findViewById(R.id.noteCancel).performClick();
        // Cancelling an empty note adds no row.
        assertEquals(1, notes());

        activity = noteScreen("Shared text");
        activity.findViewById(R.id.noteShare).performClick();
        Intent chooser = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps a send intent in a chooser, with the note text as its EXTRA_TEXT.
        assertEquals("Shared text", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.noteBack).performClick();
        activity = noteScreen("Shared too");
        activity.findViewById(R.id.noteShareIcon).performClick();
        activity.findViewById(R.id.noteOutside).performClick();
        // Notes that were shared, by either share control, are not saved on leaving, so the count
        // is still 1.
        assertEquals(1, notes());

        noteScreen("").findViewById(R.id.noteShare).performClick();
        // Sharing an empty note is refused with a toast.
        assertEquals("Please enter some note!", ShadowToast.getTextOfLatestToast());
    }

    View row(ViewContactNote screen, int position) {
        ListView list = screen.notesList;
        // Exact 480 by 800 specs and a layout are needed before the ListView creates row views for
        // getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    @Test
    public void contactNotesFromTheDetailsOpenDeleteAndAdd() {
        // One contact with two numbers, each given a note, so the screen must gather notes across
        // all of the contact's numbers.
        contact("Ann Lee", "555-1234", "5559999");
        CallScreenDatabase database = new CallScreenDatabase(app);
        database.insertContactNote("555-1234", "First note");
        database.insertContactNote("5559999", "Second note");
        ActivityController<ViewContactNote> controller = Robolectric.buildActivity(ViewContactNote.class, contactNotes()).setup();
        ViewContactNote screen = controller.get();
        // Opened with the intent from the contact details; both numbers are picked up and both
        // notes listed.
        assertEquals(2, screen.numbers.size());
        assertEquals(2, screen.notesList.getAdapter().getCount());

        String first = ((TextView) row(screen, 0).findViewById(R.id.viewNote)).getText().toString();
        row(screen, 0).findViewById(R.id.cardviewNote).performClick();
        Intent full = nextActivity();
        assertEquals(FloatingWindow.class.getName(), name(full));
        FloatingWindow window = Robolectric.buildActivity(FloatingWindow.class, full).setup().get();
        // The full view must show the same text as the tapped card.
        assertEquals(first, ((TextView) window.findViewById(R.id.noteText)).getText().toString());
        window.findViewById(R.id.floatingClose).performClick();
        assertTrue(window.isFinishing());

        row(screen, 0).findViewById(R.id.removeNote).performClick();
        // Removing the first card leaves one note in the list.
        assertEquals(1, screen.notesList.getAdapter().getCount());

        screen.findViewById(R.id.addNoteLarge).performClick();
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The number chooser lists screen.numbers, so the item index is looked up rather than
        // assumed.
        shadowOf(choose).clickOnItem(screen.numbers.indexOf("5559999"));
        Intent add = nextActivity();
        assertEquals(TakeNoteDialogActivity.class.getName(), name(add));
        assertEquals("5559999", add.getStringExtra("number"));
        database.insertContactNote("5559999", "Third note");
        // A pause and resume reloads the list from the database, picking up the note written in
        // the meantime.
        controller.pause().resume();
        assertEquals(2, screen.notesList.getAdapter().getCount());

        screen.findViewById(R.id.backButton).performClick();
        // The back button finishes the notes screen.
        assertTrue(screen.isFinishing());
    }
}
