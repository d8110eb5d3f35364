/*
 * Static helpers with no state. Each one picks its path from Build.VERSION.SDK_INT and gets system
 * services from the context it is given.
 */
package call.love.pink.id.caller.screen.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Answer and end-call code shared by the call screens and the phone-state receiver, and the
 * running-service check of the bubble's options and the business dialer.
 */
public class CallUtils {

    /**
     * Runs before the ringing call is answered. There is nothing to set up on current systems.
     */
    public static void prepareAnswer() throws Exception {
    }

    /**
     * Accepts the ringing call through Telecom (API 26 and up).
     */
    public static void answerCall(Context context) {
        // Below API 26 nothing happens; acceptRingingCall needs the ANSWER_PHONE_CALLS permission
        // and throws SecurityException without it.
        if (Build.VERSION.SDK_INT >= 26) {
            ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).acceptRingingCall();
        }
    }

    /**
     * Ends the current call: Telecom on API 28 and up, the hidden ITelephony before that.
     */
    public static void endCall(Context context) {
        try {
            // On API 28 and up, TelecomManager.endCall also needs ANSWER_PHONE_CALLS; a
            // SecurityException ends up in the catch below.
            if (Build.VERSION.SDK_INT >= 28) {
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
                return;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getITelephony is not public, so it is looked up as a declared method and made
            // accessible before it is invoked.
            Method getITelephony = telephonyManager.getClass().getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephony = getITelephony.invoke(telephonyManager);
            // endCall is found with getMethod on the class of the returned object, which only
            // finds public methods.
            telephony.getClass().getMethod("endCall").invoke(telephony);
        } catch (Exception e) {
            // Every failure, from reflection or from permissions, is only printed; the caller gets
            // no sign that the call stayed up.
            e.printStackTrace();
        }
    }

    /**
     * Whether a service of the given class is running.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; since API 26, getRunningServices
        // reports only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
