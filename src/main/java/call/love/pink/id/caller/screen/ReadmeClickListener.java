/*
 * Opens the Readme screen with the slide-in transition, then calls the fragment's showAdAndReload
 * and noOp.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class ReadmeClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    ReadmeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity().getApplicationContext(), Readme.class);
        fragment.startActivity(i);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        // Runs after startActivity and the transition, so the Readme launch is already requested
        // at this point.
        fragment.showAdAndReload();
        fragment.noOp();
    }
}
