/*
 * Opens FacebookLoginClass from the settings fragment with a slide-in transition. It does this
 * only when the fragment reports a network connection; offline, it shows a short toast and starts
 * nothing.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FacebookLoginClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    FacebookLoginClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Checked on every click, so the result reflects connectivity at the moment of the tap.
        if (fragment.isNetworkConnected()) {
            Intent i = new Intent(fragment.getActivity().getApplicationContext(), FacebookLoginClass.class);
            fragment.startActivity(i);
            fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), "Oops! Please check internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
