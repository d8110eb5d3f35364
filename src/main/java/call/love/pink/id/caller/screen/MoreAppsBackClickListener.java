/*
 * Finishes the more-apps activity and replaces its exit transition with the hold and
 * myslideoutright animations.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class MoreAppsBackClickListener implements View.OnClickListener {
	final MoreApps activity;

	MoreAppsBackClickListener(MoreApps activity) {
		this.activity = activity;
	}



	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
