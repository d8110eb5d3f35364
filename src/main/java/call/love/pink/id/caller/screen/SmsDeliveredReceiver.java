/*
 * Shows a toast for an SMS delivery report, chosen by the broadcast's result code. RESULT_OK
 * reports delivered and RESULT_CANCELED reports not delivered; any other code shows nothing.
 * Toasts use the incoming caller screen's base context rather than the receiver's context
 * argument.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class SmsDeliveredReceiver extends BroadcastReceiver
{
	final IncomingCallerScreen screen;
	
	SmsDeliveredReceiver(IncomingCallerScreen screen)
	{
		super();
		this.screen = screen;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		switch (getResultCode())
        {
            case Activity.RESULT_OK:
                Toast.makeText(screen.getBaseContext(), "SMS Delivered", Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED:
                Toast.makeText(screen.getBaseContext(), "SMS not delivered", Toast.LENGTH_SHORT).show();
                break;                        
        }
	}
}
