/*
 * Opens the system notification listener settings screen, where the user can grant notification
 * access, with the same slide transition as the fragment's other navigation listeners.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class NotificationAccessClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    NotificationAccessClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent settings = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        fragment.startActivity(settings);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
