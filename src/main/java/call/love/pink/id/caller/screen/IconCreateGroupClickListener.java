/*
 * Opens the Icon_Create_Group screen from the settings fragment when clicked, with the same
 * slide-in transition as its other navigation listeners.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class IconCreateGroupClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    IconCreateGroupClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), Icon_Create_Group.class);
        fragment.startActivity(i);
        // Called right after startActivity so the slide applies to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
