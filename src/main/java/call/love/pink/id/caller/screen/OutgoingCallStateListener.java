/*
 * Ties the outgoing screen's call timer to the phone's call state: off-hook starts the
 * Chronometer, and idle stops it and closes the screen. Ringing is ignored. The listener reaches
 * into the screen's callTimer, telephonyManager and stateListener fields, so those must be set
 * before it is registered.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class OutgoingCallStateListener extends PhoneStateListener {
	final OutgoingCallerScreen screen;
	Context context;

	public OutgoingCallStateListener(OutgoingCallerScreen screen, Context context) {
		super();
		this.screen = screen;
		this.context = context;
	}



	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
			// On idle the call timer stops and the listener unregisters before finishing, so later
			// state changes never reach the closed screen.
			case TelephonyManager.CALL_STATE_IDLE:
				screen.callTimer.stop();
				screen.telephonyManager.listen(screen.stateListener, PhoneStateListener.LISTEN_NONE);
				screen.finish();
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				screen.callTimer.start();
				break;
		}
	}
}
