/*
 * Opens the Icon_Create screen from the settings fragment when clicked, using the slide-in
 * transition while the current screen holds.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class IconCreateClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    IconCreateClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), Icon_Create.class);
        fragment.startActivity(i);
        // Must follow startActivity so the animation applies to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
