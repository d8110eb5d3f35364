/*
 * Flips the fragment's hideId flag on each click. It stores the flag under "hideid" in
 * settingsPrefs with a synchronous commit and swaps the button between the button_on and
 * button_off skin drawables.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class HideIdClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    HideIdClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.hideId) {
            // Turning the flag on calls showAdAndReload first; turning it off does not. Both
            // branches call noOp before the flag changes.
            fragment.showAdAndReload();
            fragment.noOp();
            fragment.hideId = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("hideid", fragment.hideId);
            ed.commit();
            fragment.hideIdButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.hideId = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("hideid", fragment.hideId);
            ed.commit();
            fragment.hideIdButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
