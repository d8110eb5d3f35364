/*
 * Opens the contact's first phone number through MessengerLauncher.openHike when the view is
 * clicked, building a new launcher from the fragment's activity on each click.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

import call.love.pink.id.caller.screen.messaging.MessengerLauncher;

class ContactHikeMessageListener implements View.OnClickListener {
	final ContactDetailFragment fragment;

	ContactHikeMessageListener(ContactDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MessengerLauncher mLauncher = new MessengerLauncher(fragment.getActivity());
		mLauncher.openHike(fragment.phoneNumbers.get(0).toString());
	}
}
