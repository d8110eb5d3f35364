/*
 * Flips the fragment's offOnOutgoing flag, saves it under the offonoutgoing preference and sets
 * outgoingScreenButton to the skin's button_on or button_off image. Only the off-to-on path calls
 * showAdAndReload before noOp.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class OutgoingToggleClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    OutgoingToggleClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Example: a false flag becomes true, is committed, and the button shows button_on.
        if (!fragment.offOnOutgoing) {
            fragment.showAdAndReload();
            fragment.noOp();
            fragment.offOnOutgoing = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("offonoutgoing", fragment.offOnOutgoing);
            // commit writes synchronously, so the preference is stored before the button image is
            // updated.
            ed.commit();
            // The outgoing flag drives outgoingScreenButton's image, so a change to one must keep
            // the other in step.
            fragment.outgoingScreenButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.offOnOutgoing = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("offonoutgoing", fragment.offOnOutgoing);
            ed.commit();
            fragment.outgoingScreenButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
