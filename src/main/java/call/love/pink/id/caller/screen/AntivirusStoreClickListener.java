/*
 * Opens an app store page in whatever app handles a view intent. It does this only when the
 * fragment reports a network connection; offline, it shows a short toast and starts nothing.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class AntivirusStoreClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    AntivirusStoreClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isNetworkConnected()) {
            // The address is kept in the fragment's shared storeUrl field before it is parsed, so
            // it is still there after the click.
            fragment.storeUrl = "https://play.google.com/store/apps/details?id=files.master.booster.antivirus";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.storeUrl));
            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), "Oops! Please check internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
