/*
 * Sends the reply picked from a popup menu to the caller as an SMS, using the item's title as
 * text. It sends with sendTextMessage, attaching SMS_SENT and SMS_DELIVERED broadcasts, then tries
 * a reflective multipart send whose failure is only logged. Afterwards it calls onReplySent on the
 * screen and returns true to mark the click handled.
 */
package call.love.pink.id.caller.screen;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.MenuItem;

class SmsSendMenuListener
    implements android.widget.PopupMenu.OnMenuItemClickListener
{

    final IncomingCallerScreen screen;

    SmsSendMenuListener(IncomingCallerScreen screen)
    {
        this.screen = screen;
    }

    public boolean onMenuItemClick(MenuItem menuitem)
    {
        // Both use request code 0 and no flags; their actions differ, so the two PendingIntents
        // stay distinct.
        PendingIntent sentIntent = PendingIntent.getBroadcast(screen.getBaseContext(), 0, new Intent("SMS_SENT"), 0);
        PendingIntent deliveredIntent = PendingIntent.getBroadcast(screen.getBaseContext(), 0, new Intent("SMS_DELIVERED"), 0);
        // Stored on the screen before sending, so replyMessage holds the last chosen text.
        screen.replyMessage = (String)menuitem.getTitle();
        SmsManager smsmanager = SmsManager.getDefault();
        smsmanager.sendTextMessage(screen.number.toString(), null, screen.replyMessage, sentIntent, deliveredIntent);
        try
        {
            // The nine types must exactly match a method on the runtime SmsManager class;
            // otherwise getMethod throws NoSuchMethodException, which the catch logs.
            Class parameterTypes[] = new Class[9];
            parameterTypes[0] = java.lang.String.class;
            parameterTypes[1] = java.lang.String.class;
            parameterTypes[2] = java.util.ArrayList.class;
            parameterTypes[3] = java.util.ArrayList.class;
            parameterTypes[4] = java.util.ArrayList.class;
            parameterTypes[5] = Boolean.TYPE;
            parameterTypes[6] = Integer.TYPE;
            parameterTypes[7] = Integer.TYPE;
            parameterTypes[8] = Integer.TYPE;
            (smsmanager.getClass().getMethod("sendMultipartTextMessage", parameterTypes)).invoke(smsmanager, new Object[] {
                smsmanager, null, smsmanager.divideMessage(screen.replyMessage), null, null, Boolean.valueOf(false), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0)
            });
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        screen.onReplySent();
        return true;
    }
}
