/*
 * Flips the fragment's displayByLastName flag, saves it under the display_by_lastname preference
 * and shows the matching skin image on displayContactsByButton. Only the true-to-false path calls
 * showAdAndReload before noOp, which is the reverse of the other toggle listeners.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class LastNameToggleClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    LastNameToggleClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The button shows "on" when contacts are not displayed by last name
        if (fragment.displayByLastName) {
            fragment.showAdAndReload();
            fragment.noOp();
            // Example: true becomes false, is committed, and the button then shows button_on.
            fragment.displayByLastName = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("display_by_lastname", fragment.displayByLastName);
            // commit writes synchronously, so the stored preference matches the field before the
            // image changes.
            ed.commit();
            fragment.displayContactsByButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.displayByLastName = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("display_by_lastname", fragment.displayByLastName);
            ed.commit();
            fragment.displayContactsByButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
