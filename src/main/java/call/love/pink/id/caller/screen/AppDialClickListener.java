/*
 * Opens SpeedDialForApps from the settings fragment with the myslideleft enter animation.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class AppDialClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    AppDialClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), SpeedDialForApps.class);
        fragment.startActivity(i);
        // Must follow startActivity so that the animation applies to that transition.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
