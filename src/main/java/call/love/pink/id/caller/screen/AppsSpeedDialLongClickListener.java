/*
 * A long press opens the SpeedDialForApps screen, using the myslideleft and hold animations.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class AppsSpeedDialLongClickListener implements View.OnLongClickListener {
	final DialpadFragment dialer;

	AppsSpeedDialLongClickListener(DialpadFragment dialer) {
		this.dialer = dialer;
	}

	@Override
	public boolean onLongClick(final View view) {
		Intent next = new Intent(dialer.activity, SpeedDialForApps.class);
		dialer.startActivity(next);
		dialer.getActivity().overridePendingTransition(R.anim.myslideleft,
				R.anim.hold);
		// Returning false leaves the long press unconsumed, so the view's click handling may still
		// run.
		return false;
	}
}
