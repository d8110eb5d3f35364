/*
 * Click listener on the settings screen that opens DualSimSetupActivity, using an intent built
 * with the application context, and then sets the myslideleft and hold animations on the host
 * activity.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class SimManagementClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SimManagementClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), DualSimSetupActivity.class);
        fragment.startActivity(i);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
