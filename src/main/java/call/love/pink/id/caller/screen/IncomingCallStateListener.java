package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Watches the phone state while the incoming screen is shown. Only states 0 and 2 are handled.
 */
public class IncomingCallStateListener extends PhoneStateListener {
    final IncomingCallerScreen screen;
    Context context;

    public IncomingCallStateListener(IncomingCallerScreen screen, Context context)
    {
        this.screen = screen;
        this.context = context;
    }

    public void onCallStateChanged(int state, String incomingNumber)
    {
        switch (state)
        {
        // State 0 is CALL_STATE_IDLE. The removal is wrapped because the overlay may already be
        // detached.
        case 0:
            Log.d("_!IncomingCallerScreen", " = CALL_STATE_IDLE");
            try
            {
                screen.windowManager.removeView(screen.overlayView);
            }
            catch (Exception exception) { }
            // Event mask 0 stops all updates to this listener. Clearing the bitmaps and cancelling
            // rippleTimer releases the screen's resources after finish().
            screen.telephonyManager.listen(screen.phoneStateListener, 0);
            screen.finish();
            screen.circle1Image.setImageBitmap(null);
            screen.circle2Image.setImageBitmap(null);
            screen.circle3Image.setImageBitmap(null);
            screen.callerImage.setImageBitmap(null);
            screen.rippleTimer.cancel();
            System.gc();
            break;

        // State 2 is CALL_STATE_OFFHOOK. It acts only while handOverOnOffhook is set, and clears the
        // flag first so this runs once per setting.
        case 2:
            if (screen.handOverOnOffhook)
            {
                Log.d("_!IncomingCallerScreen", " =  CALL_STATE_OFFHOOK");
                try
                {
                    screen.handOverOnOffhook = false;
                    screen.settings = screen.getSharedPreferences("settings", 0);
                    boolean offOnCallReceived = screen.settings.getBoolean("offoncallreceived", false);
                    screen.hideCallerIdPrefs = screen.getSharedPreferences("hidecallerid", 0);
                    boolean hideCallerId = screen.hideCallerIdPrefs.getBoolean(PhoneNumberUtils.stripSeparators(screen.number), false);
                    // These are the same "offoncallreceived" and per-number "hidecallerid" rules
                    // used when answering. If neither is set, the system call UI opens after one
                    // second.
                    if (!offOnCallReceived && !hideCallerId)
                    {
                        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
                        intent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(1, 79));
                        screen.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED");
                        (new Handler()).postDelayed(new OffhookCallButtonRunnable(this), 1000L);
                        // Any exception in this branch is swallowed, so the screen may stay open.
                        break;
                    }
                    Intent receivedIntent = new Intent(screen, call.love.pink.id.caller.screen.CallReceivedScreen.class);
                    receivedIntent.putExtra("incoming_phone_number", screen.number);
                    receivedIntent.putExtra("contactName", screen.contactName);
                    receivedIntent.addFlags(0x10000000);
                    receivedIntent.addFlags(0x20000000);
                    screen.startActivity(receivedIntent);
                    try
                    {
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
