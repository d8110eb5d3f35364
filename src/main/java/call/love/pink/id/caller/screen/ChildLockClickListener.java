/*
 * Opens the Lockdetail screen from the settings fragment with a slide-in transition while settings
 * holds.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class ChildLockClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    ChildLockClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), Lockdetail.class);
        fragment.startActivity(i);
        // Must follow startActivity to set that start's animation.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
