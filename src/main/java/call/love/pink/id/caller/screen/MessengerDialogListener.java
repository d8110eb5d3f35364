package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.view.View;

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
		case R.id.skypemsg:CallCounter.MessengerLauncher mLauncher = new CallCounter.MessengerLauncher(owner.fragment.getActivity());
			mLauncher.openSkypeMessage(owner.items[which].toString());
			break;
		case R.id.vibermsg:CallCounter.MessengerLauncher mLauncher1 = new CallCounter.MessengerLauncher(owner.fragment.getActivity());
			mLauncher1.openViberMessage(owner.items[which].toString());
			break;
		case R.id.hikemsg:CallCounter.MessengerLauncher mLauncher2 = new CallCounter.MessengerLauncher(owner.fragment.getActivity());
			mLauncher2.openHikeMessage(owner.items[which].toString());
			break;
		case R.id.whatsappcall:CallCounter.MessengerLauncher mLauncher3 = new CallCounter.MessengerLauncher(owner.fragment.getActivity());
			mLauncher3.openWhatsAppCall(owner.items[which].toString());
			break;
		}
	}
}
