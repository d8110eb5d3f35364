/*
 * Toggles a per-number block flag from the call-log detail screen. The button's current label
 * decides the direction. The new state is written as a boolean in the "settings" preferences,
 * keyed by the displayed number with separators stripped.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;

class BlockNumberClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    BlockNumberClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The label doubles as the state. If it currently reads the themed block text, the number
        // is being blocked now and the flag is set to true. Any other label text falls into the
        // unblock branch and writes false.
        if (this.activity.blockContactView.getText().toString().equals(this.activity.themeManager.getString("block_con", this.activity.resources))) {
            this.activity.blockContactView.setText(this.activity.themeManager.getString("unblock_con", this.activity.resources));
            this.activity.preferences = this.activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = this.activity.preferences.edit();
            editor.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(this.activity.mobileNumberView.getText())), true);
            editor.commit();
            return;
        }
        this.activity.blockContactView.setText(this.activity.themeManager.getString("block_con", this.activity.resources));
        this.activity.preferences = this.activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = this.activity.preferences.edit();
        editor2.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(this.activity.mobileNumberView.getText())), false);
        editor2.commit();
    }
}
