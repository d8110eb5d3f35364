/*
 * Tracks phone state for the call screen. Going off-hook starts the shared call timer. Going idle
 * stops the timer, unregisters the screen's listener and closes the screen.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallStateListener extends PhoneStateListener {
    final CallReceivedScreen screen;
    Context context;

    public CallStateListener(CallReceivedScreen screen, Context context) {
        this.screen = screen;
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                CallReceivedScreen.callTimer.stop();
                // The listener is removed before finish so that no further state callbacks reach a
                // finished screen; ringing and other states are ignored.
                screen.telephonyManager.listen(screen.phoneStateListener, PhoneStateListener.LISTEN_NONE);
                screen.finish();
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                CallReceivedScreen.callTimer.start();
                break;
        }
    }
}
