/*
 * Toggles the fragment's blockId flag, saves it under "blockid" and swaps the button image to
 * match. Turning the flag on also calls showAdAndReload first.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class BlockIdClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    BlockIdClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.blockId) {
            fragment.showAdAndReload();
            fragment.noOp();
            fragment.blockId = true;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("blockid", fragment.blockId);
            // commit writes before it returns, so readers of these preferences see the new value
            // at once.
            ed.commit();
            fragment.blockIdButton.setImageDrawable(fragment.skinHelper.getDrawable("button_on", fragment.skinResources));
        } else {
            fragment.noOp();
            fragment.blockId = false;
            SharedPreferences.Editor ed = fragment.settingsPrefs.edit();
            ed.putBoolean("blockid", fragment.blockId);
            ed.commit();
            fragment.blockIdButton.setImageDrawable(fragment.skinHelper.getDrawable("button_off", fragment.skinResources));
        }
    }
}
