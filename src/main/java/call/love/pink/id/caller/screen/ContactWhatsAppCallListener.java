package call.love.pink.id.caller.screen;

import android.view.View;

class ContactWhatsAppCallListener implements View.OnClickListener {
	final ContactDetailFragment fragment;

	ContactWhatsAppCallListener(ContactDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Uses only the first number; an empty phoneNumbers makes get(0) throw.
		CallCounter.MessengerLauncher mLauncher = new CallCounter.MessengerLauncher(fragment.getActivity());
		mLauncher.openWhatsAppCall(fragment.phoneNumbers.get(0).toString());
	}
}
