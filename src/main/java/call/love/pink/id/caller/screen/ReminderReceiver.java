/*
 * Broadcast receiver that turns a reminder into a notification with the default sound. Tapping it
 * opens Starting_Activity in a new task, clearing any activities above it, with the number in the
 * callbackno extra.
 */
package call.love.pink.id.caller.screen;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Receives the contact reminder set on the details screen (action Open_Reminder, extras
 * Contact_Name and Contact_Number) and posts a notification; tapping it opens the keypad with the
 * number ready to call (extra callbackno).
 */
public class ReminderReceiver extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String name = intent.getStringExtra("Contact_Name");
        String number = intent.getStringExtra("Contact_Number");
        Intent callIntent = new Intent(context, Starting_Activity.class);
        callIntent.putExtra("callbackno", number);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // One notification per number, each with its own tap intent.
        int id = number == null ? 0 : number.hashCode();
        // The request code equals the notification id, so a second reminder for the same number
        // replaces the first notification, and FLAG_UPDATE_CURRENT refreshes the existing pending
        // intent's extras rather than adding another. A missing number uses 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, callIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setAutoCancel removes the notification once it is tapped; the title and text are string
        // resources formatted with the name and the number.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.reminder_title, name))
                .setContentText(context.getString(R.string.reminder_text, number))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
