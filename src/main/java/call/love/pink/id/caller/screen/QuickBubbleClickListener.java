/*
 * Toggles the settings screen's quickTool flag on each tap and stores it as the boolean quickTool
 * in the fragment's settingsPrefs. It swaps the button's skin image between button_on and
 * button_off, and turning the flag on also calls showAdAndReload first.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class QuickBubbleClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    QuickBubbleClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.quickTool) {
            fragment.showAdAndReload();
            fragment.noOp();
            fragment.quickTool = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("quickTool", fragment.quickTool);
            // commit writes synchronously, so the stored flag already matches the field when the
            // image is swapped.
            ed.commit();
            fragment.quickBubbleButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.quickTool = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("quickTool", fragment.quickTool);
            ed.commit();
            fragment.quickBubbleButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
