/*
 * Shows a toast for an SMS send result, chosen by the broadcast's result code, which SmsManager
 * sets when it fires the sent PendingIntent. Generic failure, radio off and null PDU share one
 * failure message, while no service has its own. Any other code shows nothing, and toasts use the
 * incoming caller screen's base context.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

class SmsSentReceiver extends BroadcastReceiver
{
	final IncomingCallerScreen screen;
	
	SmsSentReceiver(IncomingCallerScreen screen)
	{
		super();
		this.screen = screen;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		switch(getResultCode())
        {
            case Activity.RESULT_OK:
                Toast.makeText(screen.getBaseContext(), "SMS has been sent", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(screen.getBaseContext(), "Fail to send Message", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(screen.getBaseContext(), "Fail to send Message", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(screen.getBaseContext(), "Fail to send Message", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(screen.getBaseContext(), "No Service Available", Toast.LENGTH_SHORT).show();
                break;
        }
	}
}
