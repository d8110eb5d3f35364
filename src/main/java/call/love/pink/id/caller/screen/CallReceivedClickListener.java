/*
 * Toggles the offOnCallReceived setting of a SettingsFragment. It flips the fragment's flag, saves
 * it as "offoncallreceived" in settingsPrefs, and swaps the button to the on or off skin drawable.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class CallReceivedClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    CallReceivedClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.offOnCallReceived) {
            // Only switching on calls showAdAndReload; both branches call noOp.
            fragment.showAdAndReload();
            fragment.noOp();
            fragment.offOnCallReceived = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("offoncallreceived", fragment.offOnCallReceived);
            // commit writes synchronously, so the value is stored before the button image changes.
            ed.commit();
            fragment.callReceivedButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.offOnCallReceived = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("offoncallreceived", fragment.offOnCallReceived);
            ed.commit();
            fragment.callReceivedButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
