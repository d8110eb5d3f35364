/*
 * Click listener for a settings row whose onClick body is empty, so a tap changes nothing.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * The settings row has nothing to act on yet: no stored choice and no reader.
 */
class ThemeClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    ThemeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
