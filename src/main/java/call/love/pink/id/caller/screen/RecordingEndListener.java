/*
 * Phone-state listener tied to a CallRecordService that stops the service whenever the call state
 * turns idle.
 */
package call.love.pink.id.caller.screen;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Stops the call recording when the call ends.
 */
class RecordingEndListener extends PhoneStateListener {
    final CallRecordService service;

    RecordingEndListener(CallRecordService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Ringing and off-hook are ignored; only the idle state ends the service.
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            service.stopSelf();
        }
    }
}
