/*
 * Finishes the dual-SIM setup activity and replaces its exit transition with the hold and
 * myslideoutright animations.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class CloseSetupListener implements View.OnClickListener {
	final DualSimSetupActivity activity;

	CloseSetupListener(DualSimSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.hold,
				R.anim.myslideoutright);
	}
}
