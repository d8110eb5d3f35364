/*
 * Opens the contact's first phone number through MessengerLauncher.openViber when the view is
 * clicked, building a new launcher from the fragment's activity on each click.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

import call.love.pink.id.caller.screen.messaging.MessengerLauncher;

class ContactViberMessageListener implements View.OnClickListener {
	final ContactDetailFragment fragment;

	ContactViberMessageListener(ContactDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		MessengerLauncher mLauncher = new MessengerLauncher(fragment.getActivity());
		mLauncher.openViber(fragment.phoneNumbers.get(0).toString());
	}
}
