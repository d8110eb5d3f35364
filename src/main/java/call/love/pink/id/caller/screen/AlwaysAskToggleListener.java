/*
 * Selects the always-ask option on the dual-SIM setup screen. It clears the SIM 1 and SIM 2
 * choices in both the activity's fields and the saved preferences, and redraws the three radio
 * images to match.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class AlwaysAskToggleListener implements View.OnClickListener {
	final DualSimSetupActivity activity;

	AlwaysAskToggleListener(DualSimSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// select "always ask", clearing the fixed SIM choices
		if (activity.alwaysAskEnabled != true) {
			activity.alwaysAskEnabled = true;
			activity.sim1Enabled = false;
			activity.sim2Enabled = false;
			SharedPreferences.Editor saveEditor = activity.prefs.edit();
			saveEditor.putBoolean("offonalwaysask", activity.alwaysAskEnabled);
			saveEditor.putBoolean("offonsim1", false);
			saveEditor.putBoolean("offonsim2", false);
			saveEditor.commit();
			activity.alwaysAskToggle.setImageDrawable(activity.themeManager.getDrawable("radiobtnon",
					activity.resources));
			activity.sim1Toggle.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff",
					activity.resources));
			activity.sim2Toggle.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff",
					activity.resources));
		}
	}
}
