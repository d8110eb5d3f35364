/*
 * Opens the system notification-listener access settings screen from the call-log tab fragment,
 * where the user can grant the app that access.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class NotificationSettingsClickListener implements View.OnClickListener {
    final CallLogTabFragment fragment;

    NotificationSettingsClickListener(CallLogTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        this.fragment.startActivity(intent);
    }
}
