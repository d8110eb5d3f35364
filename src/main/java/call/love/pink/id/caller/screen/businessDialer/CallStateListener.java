/*
 * Watches the phone call state on behalf of the call service. When a call ends, it posts the
 * service's timeout task and locally broadcasts the current row position and count. An incoming
 * ring stops the service. A state equal to the last one seen is ignored.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final BusinessCallService service;
    /**
     * Starts at 0, the idle code, so an idle report that comes before any ringing or off-hook
     * state is ignored.
     */
    int lastState = 0;
    Context context;
    Cursor cursor;

    public CallStateListener(BusinessCallService service, Context ctx, Cursor cursor) {
        this.service = service;
        this.cursor = cursor;
        this.context = ctx;
    }

    public void onCallStateChanged(int state, String incomingNumber) {
        if (this.lastState != state) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    this.service.taskHandler.postDelayed(this.service.timeoutTask, 0);
                    Intent intent = new Intent("beforeNextCall");
                    // The position and count come from the service's cursor, not from the cursor
                    // passed to the constructor. CallCompletedReceiver reads these same pos and
                    // count extras.
                    intent.putExtra("pos", this.service.cursor.getPosition());
                    intent.putExtra("count", this.service.cursor.getCount());
                    LocalBroadcastManager.getInstance(this.service).sendBroadcast(intent);
                    break;
                // Codes follow TelephonyManager: 0 is idle, 1 ringing, 2 off-hook. Ringing sets
                // ringing and off-hook clears it.
                case TelephonyManager.CALL_STATE_RINGING:
                    this.service.ringing = true;
                    this.service.stopService(new Intent(this.service, BusinessCallService.class));
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    this.service.ringing = false;
                    break;
                default:
                    break;
            }
            this.lastState = state;
        }
    }
}
