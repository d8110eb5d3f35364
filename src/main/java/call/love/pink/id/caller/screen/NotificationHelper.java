/*
 * Sends the broadcast that NotificationService's CallActionReceiver listens for, with the command
 * clearall. It takes effect only while that receiver is registered.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;

/**
 * Asks the notification listener to clear the system's missed-call notification.
 */
class NotificationHelper {
    final Context context;

    NotificationHelper(Context context) {
        this.context = context;
    }

    void refresh() {
        Intent intent = new Intent("call.love.pink.id.caller.screen.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
        intent.putExtra("command", "clearall");
        context.sendBroadcast(intent);
    }
}
