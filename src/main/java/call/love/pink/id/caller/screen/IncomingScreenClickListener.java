/*
 * Toggles the incoming-call screen setting from the settings page. Turning it on first calls
 * showAdAndReload. Both branches then flip offOnIncoming, save it at once under "offonincoming"
 * with commit, and swap the button to the skin's button_on or button_off drawable.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class IncomingScreenClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    IncomingScreenClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.offOnIncoming) {
            fragment.showAdAndReload();
            fragment.noOp();
            fragment.offOnIncoming = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("offonincoming", fragment.offOnIncoming);
            ed.commit();
            fragment.incomingScreenButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.offOnIncoming = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("offonincoming", fragment.offOnIncoming);
            ed.commit();
            fragment.incomingScreenButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
