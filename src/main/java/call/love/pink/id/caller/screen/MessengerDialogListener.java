package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.view.View;

import call.love.pink.id.caller.screen.messaging.MessengerLauncher;

/**
 * Handles a pick from the number chooser. The clicked view's id picks the messenger, and "which"
 * indexes owner.items, so the dialog must list that same array.
 */
class MessengerDialogListener implements DialogInterface.OnClickListener {
	final NumberPickerClickListener owner;
	final View view;

	MessengerDialogListener(NumberPickerClickListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A view id other than the four below does nothing.
		switch(view.getId()){
		case R.id.skypemsg:MessengerLauncher mLauncher = new MessengerLauncher(owner.fragment.getActivity());
			mLauncher.openSkype(owner.items[which].toString());
			break;
		case R.id.vibermsg:MessengerLauncher mLauncher1 = new MessengerLauncher(owner.fragment.getActivity());
			mLauncher1.openViber(owner.items[which].toString());
			break;
		case R.id.hikemsg:MessengerLauncher mLauncher2 = new MessengerLauncher(owner.fragment.getActivity());
			mLauncher2.openHike(owner.items[which].toString());
			break;
		case R.id.whatsappcall:MessengerLauncher mLauncher3 = new MessengerLauncher(owner.fragment.getActivity());
			mLauncher3.startWhatsappCall(owner.items[which].toString());
			break;
		}
	}
}
