/*
 * Toggles the keypad touch-sound setting, saves it under keypadsound in the fragment's settings
 * preferences, and shows the button_on or button_off image to match.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class TouchSoundClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    TouchSoundClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only switching on calls showAdAndReload; both branches call noOp before the flag
        // changes.
        if (!fragment.keypadSound) {
            fragment.showAdAndReload();
            fragment.noOp();
            fragment.keypadSound = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("keypadsound", fragment.keypadSound);
            // commit writes synchronously, so the stored value already matches the field when the
            // image changes.
            ed.commit();
            fragment.touchSoundButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.keypadSound = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("keypadsound", fragment.keypadSound);
            ed.commit();
            fragment.touchSoundButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
