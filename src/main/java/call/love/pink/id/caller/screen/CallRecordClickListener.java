/*
 * Toggles the callRecord setting of a SettingsFragment. It flips the fragment's flag, saves it as
 * "callRecord" in settingsPrefs, and swaps the button to the on or off skin drawable.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class CallRecordClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    CallRecordClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.callRecord) {
            // Only switching on calls showAdAndReload.
            fragment.showAdAndReload();
            fragment.noOp();
            fragment.callRecord = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("callRecord", fragment.callRecord);
            // commit writes synchronously, so the value is stored before the button image changes.
            ed.commit();
            fragment.recordButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.callRecord = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("callRecord", fragment.callRecord);
            ed.commit();
            fragment.recordButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
