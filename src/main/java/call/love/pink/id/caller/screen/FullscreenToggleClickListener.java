/*
 * Flips the fragment's offOnFullscreenId flag, saves it under the offonfullscreenid preference and
 * swaps fullScreenIdButton between the skin's button_on and button_off images. Only the off-to-on
 * path calls showAdAndReload before noOp.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class FullscreenToggleClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    FullscreenToggleClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Example: a false flag becomes true, is committed, and the button shows button_on.
        if (!fragment.offOnFullscreenId) {
            fragment.showAdAndReload();
            fragment.noOp();
            fragment.offOnFullscreenId = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("offonfullscreenid", fragment.offOnFullscreenId);
            // commit writes synchronously, so the stored value matches the field before the image
            // is swapped.
            ed.commit();
            fragment.fullScreenIdButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.offOnFullscreenId = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("offonfullscreenid", fragment.offOnFullscreenId);
            ed.commit();
            fragment.fullScreenIdButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
