/*
 * Selects SIM 1 on the dual-SIM setup screen. It turns off always-ask and SIM 2 in both the
 * activity's fields and the saved preferences, and redraws the three radio images to match.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;

class Sim1ToggleListener implements View.OnClickListener {
	final DualSimSetupActivity activity;

	Sim1ToggleListener(DualSimSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// select sim 1
		if (activity.sim1Enabled != true) {
			activity.sim1Enabled = true;
			activity.alwaysAskEnabled = false;
			activity.sim2Enabled = false;
			SharedPreferences.Editor saveEditor = activity.prefs.edit();
			saveEditor.putBoolean("offonsim1", activity.sim1Enabled);
			saveEditor.putBoolean("offonalwaysask", false);
			saveEditor.putBoolean("offonsim2", false);
			// All three flags are written together in a single synchronous commit.
			saveEditor.commit();
			activity.sim1Toggle.setImageDrawable(activity.themeManager.getDrawable("radiobtnon",
					activity.resources));
			activity.alwaysAskToggle.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff",
					activity.resources));
			activity.sim2Toggle.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff",
					activity.resources));
		}
	}
}
