/*
 * Opens the MoreApps list from the settings page, but only when the fragment reports a network
 * connection; otherwise it shows a short toast and does nothing else. The new screen slides in
 * with myslideleft while the current one holds.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class MoreAppClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    MoreAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isNetworkConnected()) {
            Intent i = new Intent(fragment.getActivity().getApplicationContext(), MoreApps.class);
            fragment.startActivity(i);
            fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), "Oops! Please check internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
