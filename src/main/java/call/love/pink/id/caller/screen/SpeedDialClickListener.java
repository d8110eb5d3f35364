/*
 * Opens SpeedDialActivity from the settings fragment when clicked, sliding it in while the current
 * screen holds.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class SpeedDialClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SpeedDialClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), SpeedDialActivity.class);
        fragment.startActivity(i);
        // Must follow startActivity for the animation to apply to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
