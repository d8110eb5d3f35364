/*
 * Flips the dual-SIM service setting between on and off. It saves the value under
 * offondualsimservice and switches the toggle image between button_on and button_off.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class DualSimToggleListener implements View.OnClickListener {
	final DualSimSetupActivity activity;

	DualSimToggleListener(DualSimSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// toggle dual sim
		if (activity.dualSimEnabled != true) {
			activity.dualSimEnabled = true;
			SharedPreferences.Editor saveEditor = activity.prefs.edit();
			saveEditor.putBoolean("offondualsimservice", activity.dualSimEnabled);
			// commit writes synchronously, so the stored value is already updated when the image
			// changes.
			saveEditor.commit();
			activity.dualSimToggle.setImageDrawable(activity.themeManager.getDrawable("button_on",
					activity.resources));
		} else {
			activity.dualSimEnabled = false;
			SharedPreferences.Editor saveEditor = activity.prefs.edit();
			saveEditor.putBoolean("offondualsimservice", activity.dualSimEnabled);
			saveEditor.commit();
			activity.dualSimToggle.setImageDrawable(activity.themeManager.getDrawable("button_off",
					activity.resources));
		}
	}
}
