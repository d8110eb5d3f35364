/*
 * Forwards each click to the fragment's reminderText view through performClick, so that view's own
 * click handling runs.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class ProxyClickListener implements View.OnClickListener {
	final ContactDetailFragment fragment;

	ProxyClickListener(ContactDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.reminderText.performClick();
	}
}
