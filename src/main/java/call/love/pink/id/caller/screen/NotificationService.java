/*
 * While the service runs, a CallActionReceiver is registered for the same action that
 * NotificationHelper broadcasts, and it is unregistered on destroy. Each notification posted by
 * the telecom, phone or dialer package overwrites key, packageName and tag, so only the latest one
 * is kept. Notifications from other packages leave them unchanged. Until such a notification
 * arrives, all three fields are null.
 */
package call.love.pink.id.caller.screen;

import android.app.NotificationManager;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Notification listener: it remembers the system's missed-call notification so that
 * CallActionReceiver can clear it on the app's command.
 */
public class NotificationService extends NotificationListenerService {
    static int missedCallCount;
    String key;
    String packageName;
    String tag;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    NotificationManager notificationManager;
    CallActionReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        receiver = new CallActionReceiver(this);
        registerReceiver(receiver, new IntentFilter("call.love.pink.id.caller.screen.NOTIFICATION_LISTENER_SERVICE_EXAMPLE"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String pkg = sbn.getPackageName();
        if (pkg.equals("com.android.server.telecom") || pkg.equals("com.android.phone") || pkg.equals("com.android.dialer")) {
            key = sbn.getKey();
            packageName = pkg;
            tag = sbn.getTag();
        }
    }
}
