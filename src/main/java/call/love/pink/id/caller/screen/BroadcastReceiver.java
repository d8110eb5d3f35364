/*
 * Decides, for each phone-state or outgoing-call broadcast, what the app does according to the
 * "settings" preferences. Each broadcast gets a new receiver instance, so static fields carry the
 * number and the ringing state from one broadcast to the next. The off-hook broadcast uses them to
 * pick the call type and to pass the number to the bubble and recording services.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import call.love.pink.id.caller.screen.quickbubble.ChatHeadService;
import call.love.pink.id.caller.screen.util.CallUtils;
import call.love.pink.id.caller.screen.util.ContactNameLookup;

/**
 * The phone-state receiver (PHONE_STATE and NEW_OUTGOING_CALL). It applies the "settings" keys:
 * the child lock and the outgoing screen for outgoing calls; blocking and the incoming screen
 * for ringing calls; the quick bubble and call recording while a call is off-hook.
 */
public class BroadcastReceiver extends android.content.BroadcastReceiver {
    /**
     * The type of the current call as in CallLog.Calls (1 incoming, 2 outgoing); stored with a
     * recording and then reset by CallScreenDatabase.
     */
    public static int callType;
    /**
     * True from a ringing broadcast until an outgoing call or idle, so an off-hook that follows
     * ringing counts as incoming.
     */
    static boolean ringing;
    /**
     * The last number seen, taken from an outgoing call or from a ringing broadcast that carries a
     * number.
     */
    static String callNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            if (settings.getBoolean("childlock", false)) {
                // The permission is one-shot: it lets exactly one call through and is cleared
                // here.
                if (Childlock.callAllowed) {
                    Childlock.callAllowed = false;
                } else {
                    // The call is held back until Childlock has the password.
                    setResultData(null);
                    // Childlock receives the number of the call that was held back.
                    Intent lock = new Intent(context, Childlock.class);
                    lock.putExtra("number", number);
                    lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(lock);
                    return;
                }
            }
            ringing = false;
            callNumber = number;
            // Outgoing calls show the screen unless turned off, after 600 ms by default.
            if (settings.getBoolean("offonoutgoing", true)) {
                startScreen(context, OutgoingCallerScreen.class, number, settings.getInt("outgoingdelay", 600));
            }
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            ringing = true;
            // From API 28 the state comes twice, once without the number: act on the one with it.
            if (number == null) {
                return;
            }
            callNumber = number;
            // Blocking is on by default. A number is blocked when the preference keyed by it, with
            // separators stripped, is true; for example, "555-123-4567" is looked up as
            // "5551234567".
            if (settings.getBoolean("blockid", true)
                    && settings.getBoolean(PhoneNumberUtils.stripSeparators(number), false)) {
                CallUtils.endCall(context);
                return;
            }
            if (settings.getBoolean("offonincoming", true)) {
                startScreen(context, IncomingCallerScreen.class, number, settings.getInt("incomingdelay", 500));
            }
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            // An off-hook with no ringing before it is taken as an outgoing call.
            callType = ringing ? CallLog.Calls.INCOMING_TYPE : CallLog.Calls.OUTGOING_TYPE;
            if (settings.getBoolean("quickTool", true)) {
                Intent bubble = new Intent(context, ChatHeadService.class);
                bubble.putExtra("number", callNumber);
                context.startService(bubble);
            }
            if (settings.getBoolean("callRecord", false)) {
                Intent record = new Intent(context, CallRecordService.class);
                record.putExtra("number", callNumber);
                context.startService(record);
            }
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            ringing = false;
            context.stopService(new Intent(context, ChatHeadService.class));
        }
    }

    /**
     * Starts a call screen for the number after the delay the settings give.
     */
    void startScreen(Context context, Class screen, String number, int delay) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("incoming_phone_number", number);
        // A null number is looked up as an empty string.
        intent.putExtra("contactName", ContactNameLookup.getContactName(context, number == null ? "" : number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The Handler is bound to the thread running onReceive, and the screen starts after delay
        // milliseconds.
        new Handler().postDelayed(new ScreenStartRunnable(context, intent), delay);
    }
}
