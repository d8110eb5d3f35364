/*
 * Opens the CreateAllContactVcf screen from the settings fragment when clicked, with the slide-in
 * transition over the held current screen.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class ContactVcfClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    ContactVcfClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), CreateAllContactVcf.class);
        fragment.startActivity(i);
        // Called right after startActivity so the animation applies to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
