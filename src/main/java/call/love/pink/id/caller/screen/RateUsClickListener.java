/*
 * Click listener for the settings screen's rate row. With a network it opens the store page
 * through a view intent; without one it shows a short toast.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens this app's store page, behind the same network check as the buy-pro row.
 */
class RateUsClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    RateUsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isNetworkConnected()) {
            // The address is also kept on the fragment's storeUrl field, not only used for this
            // intent.
            fragment.storeUrl = RateDialog.storeUrl(fragment.getActivity());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.storeUrl));
            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), "Oops! Please check internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
