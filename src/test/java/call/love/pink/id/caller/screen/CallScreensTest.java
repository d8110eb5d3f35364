/*
 * Drives the caller screens from simulated phone-state changes. The Phone helpers ring, dial and
 * go offhook, after lets time pass, and each screen is built by hand from the intent that was
 * started. Preferences are written to settings before each call; tests that store nothing rely on
 * the defaults. The CallControl shadow counts Telecom accepts and ends, and one test swaps in a
 * recorder whose stop fails. Static state shared across tests, the counters and
 * Childlock.callAllowed, is reset in setUp so one test's calls never reach the next.
 */
package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static call.love.pink.id.caller.screen.Phone.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The call screens, driven by the phone's call state: the phone-state receiver and its settings,
 * the incoming, outgoing and call-received screens, blocking, the child lock and recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallScreensTest.CallControl.class)
public class CallScreensTest {

    /** Counts the calls answered and ended through Telecom. */
    @Implements(TelecomManager.class)
    public static class CallControl extends ShadowTelecomManager {
        /**
         * Static so the shadow instances and the tests share the counts; setUp zeroes them before
         * each test.
         */
        static int accepted, ended;

        @Implementation
        protected void acceptRingingCall() {
            accepted++;
        }

        @Implementation
        public boolean endCall() {
            ended++;
            // Reports the call as ended, and only increments the counter.
            return true;
        }
    }

    /** A recorder whose stop fails, as a real one's does when it captured no data. */
    @Implements(MediaRecorder.class)
    public static class EmptyRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            // Thrown on every stop, so the service's failure path runs: the test expects the
            // recorder released and nothing saved.
            throw new RuntimeException("stop failed");
        }
    }

    Application app;
    SharedPreferences settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = app.getSharedPreferences("settings", 0);
        CallControl.accepted = CallControl.ended = 0;
        // A static flag on Childlock, reset here so a call allowed in one test cannot carry over
        // to the next.
        Childlock.callAllowed = false;
        // Runs before any contact or photo is inserted through the resolver.
        Providers.register();
    }

    /**
     * Intents that open the system call screen are matched by comparing name(...) with this action
     * string.
     */
    static final String CALL_BUTTON = "android.intent.action.CALL_BUTTON";

    static String text(Object root, int id) {
        // Overlay content is a View added through the window manager rather than the activity's
        // content, so lookups accept either kind of root.
        View view = root instanceof View ? ((View) root).findViewById(id) : ((Activity) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    List<View> overlays(Activity activity) {
        // Lists the views the activity has added to the window manager, which shows whether the
        // overlay is attached.
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** A ringing call from number, with its incoming screen up. */
    IncomingCallerScreen incoming(String number) {
        ring(number);
        // No incomingdelay is stored here, so 500 ms must cover the default delay; the helper
        // fails if the screen has not started by then.
        after(500);
        Intent screen = nextActivity();
        assertEquals(IncomingCallerScreen.class.getName(), name(screen));
        return Robolectric.buildActivity(IncomingCallerScreen.class, screen).setup().get();
    }

    void slide(IncomingCallerScreen screen, int to) {
        CallSlider slider = (CallSlider) screen.overlayView.findViewById(R.id.callSlider);
        // setProgress alone only moves the slider; onStopTrackingTouch acts on the position, as
        // when a finger lifts. after(0) then runs what that posts. Progress 100 answers the call
        // and 0 hides the overlay.
        slider.setProgress(to);
        slider.onStopTrackingTouch(slider);
        after(0);
    }

    @Test
    public void ringingCallShowsTheIncomingScreenAfterTheDelayAndClosesWhenTheCallEnds() {
        settings.edit().putInt("incomingdelay", 800).commit();
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        ContentValues row = new ContentValues();
        // The contact is stored as 555-1234 while the ring comes from 5551234, so the name and
        // photo lookup has to match across formatting.
        row.put(ContactsContract.Data.RAW_CONTACT_ID, contact("Ann Lee", "555-1234"));
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo.toByteArray());
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
        ring("5551234");
        // With incomingdelay at 800, nothing has started at 799 ms and the screen starts at 800
        // ms.
        after(799);
        assertNull(nextActivity());
        after(1);
        Intent intent = nextActivity();
        assertEquals(IncomingCallerScreen.class.getName(), name(intent));
        assertEquals("5551234", intent.getStringExtra("incoming_phone_number"));
        assertEquals("Ann Lee", intent.getStringExtra("contactName"));

        IncomingCallerScreen screen = Robolectric.buildActivity(IncomingCallerScreen.class, intent).setup().get();
        assertTrue(overlays(screen).contains(screen.overlayView));
        assertEquals("Ann Lee", text(screen.overlayView, R.id.callerName));
        assertEquals("5551234", text(screen.overlayView, R.id.callerNumber));
        // With no full-screen preference stored, the photo fills the width, and its 300 px bitmap
        // shows it is the inserted photo.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.callerImage.getLayoutParams().width);
        assertEquals(300, ((BitmapDrawable) screen.callerImage.getDrawable()).getBitmap().getWidth());

        // Draining the looper runs the rest of the call's state changes; the screen then finishes
        // and removes its overlay.
        idle();
        assertTrue(screen.isFinishing());
        assertFalse(overlays(screen).contains(screen.overlayView));
    }

    @Test
    public void circlePhotoWithRipplesWhenFullScreenIsOff() {
        settings.edit().putBoolean("offonfullscreenid", false).commit();
        IncomingCallerScreen screen = incoming("5551234");
        // With full screen off, the photo keeps a fixed size instead of matching the parent.
        assertTrue(screen.callerImage.getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT);
        // the rings come up one by one, 400 ms apart
        after(1000);
        assertEquals(View.VISIBLE, screen.circle3Image.getVisibility());
    }

    @Test
    public void answeringHandsOverToTheSystemScreenUnlessTheNumberIsHidden() {
        // With the call-received screen off, answering waits: nothing starts right after offhook,
        // and 1 s later the system call screen opens and this screen finishes.
        settings.edit().putBoolean("offoncallreceived", false).commit();
        IncomingCallerScreen screen = incoming("5551234");
        slide(screen, 100);
        offhook();
        assertNull(nextActivity());
        after(1000);
        assertEquals(CALL_BUTTON, name(nextActivity()));
        assertTrue(screen.isFinishing());

        idle();
        // The hide key is stored without the dash while the ring comes from 555-9999, so hidden
        // numbers are keyed by their digits. A hidden number gets the app's call-received screen
        // even with that screen turned off.
        app.getSharedPreferences("hidecallerid", 0).edit().putBoolean("5559999", true).commit();
        screen = incoming("555-9999");
        slide(screen, 100);
        assertEquals(CallReceivedScreen.class.getName(), name(nextActivity()));
    }

    @Test
    public void slideFadesAndHidesDeclineAndAnswerButtonsDismiss() {
        IncomingCallerScreen screen = incoming("5551234");
        CallSlider slider = (CallSlider) screen.overlayView.findViewById(R.id.callSlider);
        slider.setProgress(25);
        // At progress 25 the caller info is at half alpha. Releasing at 0 hides the overlay but
        // keeps the activity running, and the hide button does the same.
        assertEquals(0.5f, screen.overlayView.findViewById(R.id.callerInfo).getAlpha(), 0.01f);
        slide(screen, 0);
        assertEquals(View.GONE, screen.overlayView.getVisibility());
        assertFalse(screen.isFinishing());
        screen.overlayView.findViewById(R.id.hideButton).performClick();
        assertEquals(View.GONE, screen.overlayView.getVisibility());

        View decline = screen.overlayView.findViewById(R.id.declineButton);
        // The long click comes first; the tap that follows finishes the screen and removes
        // screenView from the overlay.
        decline.performLongClick();
        decline.performClick();
        assertTrue(screen.isFinishing());
        assertFalse(((ViewGroup) screen.overlayView).indexOfChild(screen.screenView) >= 0);

        screen = incoming("5551234");
        screen.overlayView.findViewById(R.id.answerButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void replyMenuSendsTheStoredQuickReplyAndReportsIt() {
        // reply2 replaces the second menu entry's text, while entry 0 keeps the built-in reply1
        // string.
        settings.edit().putString("reply2", "On my way").commit();
        IncomingCallerScreen screen = incoming("5551234");
        screen.overlayView.findViewById(R.id.replyButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(app.getString(R.string.reply1), menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        assertEquals("5551234", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("On my way", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals(View.GONE, screen.overlayView.getVisibility());

        // An ordered broadcast with RESULT_OK gives the receiver a result code to read; the sent
        // and delivered actions each produce their own toast.
        app.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
        after(0);
        assertEquals("SMS has been sent", ShadowToast.getTextOfLatestToast());
        app.sendOrderedBroadcast(new Intent("SMS_DELIVERED"), null, null, null, Activity.RESULT_OK, null, null);
        after(0);
        assertEquals("SMS Delivered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outgoingCallShowsTheOutgoingScreenWithItsButtons() {
        settings.edit().putInt("outgoingdelay", 600).commit();
        // dial returns the number the call goes ahead with; the child-lock test shows null for a
        // call that is held back.
        assertEquals("5559876", dial("5559876"));
        offhook();
        after(599);
        assertNull(nextActivity());
        after(1);
        Intent intent = nextActivity();
        assertEquals(OutgoingCallerScreen.class.getName(), name(intent));
        OutgoingCallerScreen screen = Robolectric.buildActivity(OutgoingCallerScreen.class, intent).setup().get();
        assertEquals("5559876", text(screen, R.id.callerNumber));
        // mStarted is read by reflection to show the call timer was started when the screen came
        // up.
        assertTrue((Boolean) ReflectionHelpers.getField(screen.callTimer, "mStarted"));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        screen.muteButton.performClick();
        assertTrue(audio.isMicrophoneMute());
        screen.speakerButton.performClick();
        assertTrue(audio.isSpeakerphoneOn());
        screen.findViewById(R.id.callScreenButton).performClick();
        assertEquals(CALL_BUTTON, name(nextActivity()));
        screen.findViewById(R.id.redialButton).performClick();
        assertEquals(CALL_BUTTON, name(nextActivity()));
        // Ending goes through Telecom and is counted by CallControl; the screen finishes once the
        // looper drains.
        screen.findViewById(R.id.endCallButton).performClick();
        assertEquals(1, CallControl.ended);
        idle();
        assertTrue(screen.isFinishing());

        // back to the keypad while the app is not running
        Starting_Activity.pager = null;
        screen = Robolectric.buildActivity(OutgoingCallerScreen.class, intent).setup().get();
        screen.findViewById(R.id.keypadButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void slidingRightAnswersAndOpensTheCallReceivedScreenWithItsButtons() {
        // Starting_Activity is brought up first so its static pager exists; the keypad button
        // below moves it to page 2.
        StartingActivityTest.start(new Intent());
        settings.edit().putBoolean("offoncallreceived", true).commit();
        contact("Ann", "5551234");
        IncomingCallerScreen incoming = incoming("5551234");
        slide(incoming, 100);
        // Sliding right accepts through Telecom exactly once, starts the call-received screen and
        // detaches the incoming overlay.
        assertEquals(1, CallControl.accepted);
        Intent received = nextActivity();
        assertEquals(CallReceivedScreen.class.getName(), name(received));
        assertTrue(incoming.isFinishing());
        assertFalse(overlays(incoming).contains(incoming.overlayView));

        offhook();
        CallReceivedScreen screen = Robolectric.buildActivity(CallReceivedScreen.class, received).setup().get();
        assertEquals("Ann", text(screen, R.id.callerName));
        assertEquals("5551234", text(screen, R.id.callerNumber));
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        screen.muteButton.performClick();
        assertTrue(audio.isMicrophoneMute());
        screen.speakerButton.performClick();
        assertTrue(audio.isSpeakerphoneOn());
        screen.findViewById(R.id.keypadButton).performClick();
        assertEquals(2, Starting_Activity.pager.getCurrentItem());
        screen.findViewById(R.id.returnButton).performClick();
        assertEquals(CALL_BUTTON, name(nextActivity()));
        screen.findViewById(R.id.callScreenButton).performClick();
        assertEquals(CALL_BUTTON, name(nextActivity()));
        screen.findViewById(R.id.endCallButton).performClick();
        assertEquals(1, CallControl.ended);
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blockedNumberIsEndedWhileBlockingIsOn() {
        // The block key is the number's digits only; the ring from the dashed form is still ended
        // and gets no screen.
        settings.edit().putBoolean("5550000", true).commit();
        ring("555-0000");
        after(1000);
        assertEquals(1, CallControl.ended);
        assertNull(nextActivity());

        idle();
        // With blockid off, blocking stops even though the number's key is still set: there is no
        // second endCall, and the incoming screen shows.
        settings.edit().putBoolean("blockid", false).commit();
        ring("555-0000");
        after(1000);
        assertEquals(1, CallControl.ended);
        assertEquals(IncomingCallerScreen.class.getName(), name(nextActivity()));
    }

    @Test
    public void childLockHoldsAnOutgoingCallUntilTheRightPassword() {
        settings.edit().putBoolean("childlock", true).putBoolean("vibrate", true).putString("ChildLock_password", "4321").commit();
        // The dial is held (null) and the lock screen opens in check mode, with no setpass extra;
        // no outgoing screen follows while it waits.
        assertNull(dial("5551111"));
        Intent intent = nextActivity();
        assertEquals(Childlock.class.getName(), name(intent));
        assertFalse(intent.hasExtra("setpass"));
        after(1000);
        assertNull(nextActivity());

        Childlock lock = Robolectric.buildActivity(Childlock.class, intent).setup().get();
        lock.passwordText.setText("0000");
        lock.findViewById(R.id.childlock_ok).performClick();
        // A wrong entry shows a toast, vibrates and leaves the lock open with no call placed.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertNull(nextActivity());
        assertFalse(lock.isFinishing());

        lock.passwordText.setText("4321");
        lock.findViewById(R.id.childlock_ok).performClick();
        Intent call = nextActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551111", call.getDataString());
        assertTrue(lock.isFinishing());
        // the call it places goes through, once
        assertEquals("5551111", dial("5551111"));
        after(1000);
        assertEquals(OutgoingCallerScreen.class.getName(), name(nextActivity()));
        // The allowance is used up by that single call, so a further dial of the same number is
        // held again.
        assertNull(dial("5551111"));
    }

    @Test
    public void recordsAnOffhookCallAndSavesItWhenTheCallEnds() {
        settings.edit().putBoolean("callRecord", true).commit();
        contact("Ann Lee", "5551234");
        ring("5551234");
        offhook();
        // Other services may also start on offhook, so intents are skipped until the recording
        // service's.
        Intent record = nextService();
        while (record != null && !CallRecordService.class.getName().equals(name(record))) {
            record = nextService();
        }
        assertEquals("5551234", record.getStringExtra("number"));
        // callType is a static field on the app's BroadcastReceiver; a ring followed by offhook
        // leaves it at 1, and the saved row must carry the same value.
        assertEquals(1, BroadcastReceiver.callType);

        // The service is created and started by hand from the recorded intent; after(0) runs the
        // recording start that it posts.
        ServiceController<CallRecordService> controller = Robolectric.buildService(CallRecordService.class, record).create().startCommand(0, 1);
        after(0);
        CallRecordService service = controller.get();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, ((ShadowMediaRecorder) Shadow.extract(service.recorder.recorder)).getState());
        assertEquals("Ann Lee", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());

        // Draining the looper ends the call and the service stops itself. After destroy, the row
        // is stored under the number with the service's output path.
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        CallScreenDatabase database = new CallScreenDatabase(app);
        Cursor rows = database.queryCallRecordsByNumber("5551234");
        assertTrue(rows.moveToFirst());
        assertEquals(1, rows.getInt(rows.getColumnIndex(database.callTypeColumn)));
        assertEquals(service.outputPath, rows.getString(rows.getColumnIndex(database.recordPathColumn)));
        rows.close();
    }

    @Test
    @Config(shadows = EmptyRecorder.class)
    public void aRecordingWhoseStopFailsIsReleasedAndNotSaved() {
        settings.edit().putBoolean("callRecord", true).commit();
        ring("5551234");
        offhook();
        Intent record = nextService();
        while (!CallRecordService.class.getName().equals(name(record))) {
            record = nextService();
        }
        ServiceController<CallRecordService> controller = Robolectric.buildService(CallRecordService.class, record).create().startCommand(0, 1);
        // Recording starts as usual; once the call ends, stop throws, yet the recorder must still
        // be released and no row saved.
        after(0);
        MediaRecorder recorder = controller.get().recorder.recorder;
        idle();
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(recorder)).getState());
        Cursor rows = new CallScreenDatabase(app).queryCallRecordsByNumber("5551234");
        assertFalse(rows.moveToFirst());
        rows.close();
    }

    @Test
    public void receiverKeysOff() {
        // With the incoming, outgoing and quickTool switches off, a full incoming call and a full
        // outgoing call start no screen and no service.
        settings.edit().putBoolean("offonincoming", false).putBoolean("offonoutgoing", false)
                .putBoolean("quickTool", false).commit();
        ring("5551234");
        after(1000);
        offhook();
        idle();
        dial("5559876");
        offhook();
        after(1000);
        assertNull(nextActivity());
        assertNull(nextService());
    }
}
