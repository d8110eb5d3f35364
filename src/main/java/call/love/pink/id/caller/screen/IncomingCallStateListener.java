/*
 * Reacts to phone state changes for an IncomingCallerScreen by working directly on its fields.
 * Idle means the call ended: the overlay is removed, the listener unregistered, the screen
 * finished and its images released. Off-hook either opens CallReceivedScreen or, when neither
 * hiding rule applies, sends a headset-hook key event and posts OffhookCallButtonRunnable. Ringing
 * and any other state fall to default and do nothing.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Watches the phone state while the incoming screen is shown. Only the idle and off-hook states are handled.
 */
public class IncomingCallStateListener extends PhoneStateListener {
    final IncomingCallerScreen screen;
    Context context;

    public IncomingCallStateListener(IncomingCallerScreen screen, Context context)
    {
        this.screen = screen;
        this.context = context;
    }

    /**
     * incomingNumber is not read; the number always comes from screen.number.
     */
    public void onCallStateChanged(int state, String incomingNumber)
    {
        switch (state)
        {
        // On idle, the removal is wrapped because the overlay may already be detached.
        case TelephonyManager.CALL_STATE_IDLE:
            Log.d("_!IncomingCallerScreen", " = CALL_STATE_IDLE");
            try
            {
                screen.windowManager.removeView(screen.overlayView);
            }
            catch (Exception exception) { }
            // LISTEN_NONE stops all updates to this listener. Clearing the bitmaps and cancelling
            // rippleTimer releases the screen's resources after finish().
            screen.telephonyManager.listen(screen.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            // finish only schedules the activity's teardown, so the views cleared next are still
            // reachable.
            screen.finish();
            screen.circle1Image.setImageBitmap(null);
            screen.circle2Image.setImageBitmap(null);
            screen.circle3Image.setImageBitmap(null);
            screen.callerImage.setImageBitmap(null);
            // Cancelling rippleTimer stops its further ticks on the images just cleared.
            screen.rippleTimer.cancel();
            System.gc();
            break;

        // Off-hook acts only while handOverOnOffhook is set, and clears the flag first so this
        // runs once per setting.
        case TelephonyManager.CALL_STATE_OFFHOOK:
            if (screen.handOverOnOffhook)
            {
                Log.d("_!IncomingCallerScreen", " =  CALL_STATE_OFFHOOK");
                try
                {
                    screen.handOverOnOffhook = false;
                    screen.settings = screen.getSharedPreferences("settings", Context.MODE_PRIVATE);
                    boolean offOnCallReceived = screen.settings.getBoolean("offoncallreceived", false);
                    screen.hideCallerIdPrefs = screen.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
                    // stripSeparators drops formatting, so "12-34 56" and "123456" look up the
                    // same key.
                    boolean hideCallerId = screen.hideCallerIdPrefs.getBoolean(PhoneNumberUtils.stripSeparators(screen.number), false);
                    // These are the same "offoncallreceived" and per-number "hidecallerid" rules
                    // used when answering. If neither is set, the system call UI opens after one
                    // second.
                    if (!offOnCallReceived && !hideCallerId)
                    {
                        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
                        // ACTION_UP of KEYCODE_HEADSETHOOK is the press a headset button sends;
                        // the ordered broadcast reaches only receivers holding CALL_PRIVILEGED.
                        intent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                        screen.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED");
                        (new Handler()).postDelayed(new OffhookCallButtonRunnable(this), 1000L);
                        // Any exception in this branch is swallowed, so the screen may stay open.
                        break;
                    }
                    Intent receivedIntent = new Intent(screen, call.love.pink.id.caller.screen.CallReceivedScreen.class);
                    receivedIntent.putExtra("incoming_phone_number", screen.number);
                    receivedIntent.putExtra("contactName", screen.contactName);
                    // With NEW_TASK and SINGLE_TOP, an instance already on top receives the intent
                    // through onNewIntent instead of being created again.
                    receivedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    receivedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    screen.startActivity(receivedIntent);
                    try
                    {
                        // The overlay is removed only after the new screen has been started.
                        screen.windowManager.removeView(screen.overlayView);
                    }
                    catch (Exception removeException) { }
                    screen.finish();
                }
                catch (Exception exception) { }
            }
            break;

        default:
            break;
        }
    }
}
