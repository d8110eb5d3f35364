/*
 * Toggles the fragment's hideAllId setting: the flag is flipped, stored under "hideallid" in
 * settingsPrefs and shown as the button_on or button_off skin drawable.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class HideAllIdClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    HideAllIdClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.hideAllId) {
            // Only switching on calls showAdAndReload, and it runs before the flag changes. From
            // false, a click shows the ad, stores true and shows button_on; the next click stores
            // false and shows button_off.
            fragment.showAdAndReload();
            fragment.noOp();
            fragment.hideAllId = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("hideallid", fragment.hideAllId);
            // commit writes synchronously, so the value is stored before the button image changes.
            ed.commit();
            fragment.hideAllIdButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.hideAllId = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("hideallid", fragment.hideAllId);
            ed.commit();
            fragment.hideAllIdButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
