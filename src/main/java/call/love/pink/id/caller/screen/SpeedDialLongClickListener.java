/*
 * A long press opens the SpeedDialActivity screen, using the myslideleft and hold animations.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class SpeedDialLongClickListener implements View.OnLongClickListener {
	final DialpadFragment dialer;

	SpeedDialLongClickListener(DialpadFragment dialer) {
		this.dialer = dialer;
	}

	@Override
	public boolean onLongClick(final View view) {
		Intent next = new Intent(dialer.activity, SpeedDialActivity.class);
		dialer.startActivity(next);
		dialer.getActivity().overridePendingTransition(R.anim.myslideleft,
				R.anim.hold);
		// Returning false leaves the press unconsumed, so a click listener on the view may still
		// fire.
		return false;
	}
}
