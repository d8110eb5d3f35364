/*
 * Toggles a per-number hide-caller-id flag. The flag is stored as a boolean in the "hidecallerid"
 * preferences under the displayed number with separators stripped, following the block toggle's
 * pattern but in a separate preferences file.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;

class HideCallerIdClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    HideCallerIdClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The button label carries the state. If it reads the themed hide text, the number is now
        // hidden (true) and the label switches to unhide; any other text writes false. For
        // example, "555-0100" is stored under the key "5550100".
        if (this.activity.hideContactView.getText().toString().equals(this.activity.themeManager.getString("hide_c_id", this.activity.resources))) {
            this.activity.hideContactView.setText(this.activity.themeManager.getString("unhide_c_id", this.activity.resources));
            this.activity.preferences = this.activity.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = this.activity.preferences.edit();
            editor.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(this.activity.mobileNumberView.getText())), true);
            editor.commit();
            return;
        }
        this.activity.hideContactView.setText(this.activity.themeManager.getString("hide_c_id", this.activity.resources));
        this.activity.preferences = this.activity.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = this.activity.preferences.edit();
        editor2.putBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(this.activity.mobileNumberView.getText())), false);
        editor2.commit();
    }
}
