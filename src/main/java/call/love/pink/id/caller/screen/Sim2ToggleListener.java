/*
 * Selects SIM 2 on the dual-SIM setup screen. It turns off always-ask and SIM 1 in both the
 * activity's fields and the saved preferences, and redraws the three radio images to match.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class Sim2ToggleListener implements View.OnClickListener {
	final DualSimSetupActivity activity;

	Sim2ToggleListener(DualSimSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// select sim 2
		if (activity.sim2Enabled != true) {
			activity.sim2Enabled = true;
			activity.alwaysAskEnabled = false;
			activity.sim1Enabled = false;
			SharedPreferences.Editor saveEditor = activity.prefs.edit();
			saveEditor.putBoolean("offonsim2", activity.sim2Enabled);
			saveEditor.putBoolean("offonalwaysask", false);
			saveEditor.putBoolean("offonsim1", false);
			// All three flags are written together in a single synchronous commit.
			saveEditor.commit();
			activity.sim2Toggle.setImageDrawable(activity.themeManager.getDrawable("radiobtnon",
					activity.resources));
			activity.alwaysAskToggle.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff",
					activity.resources));
			activity.sim1Toggle.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff",
					activity.resources));
		}
	}
}
