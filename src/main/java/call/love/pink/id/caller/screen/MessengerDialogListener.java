/*
 * Acts on a choice in a number-picking dialog. The id of the view that opened the dialog picks the
 * MessengerLauncher method, and which picks the entry of owner.items. For example, which 1 on the
 * vibermsg view opens items[1] with openViber; any other view id does nothing.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.view.View;

import call.love.pink.id.caller.screen.messaging.MessengerLauncher;

class MessengerDialogListener implements DialogInterface.OnClickListener {
	final NumberPickerClickListener owner;
	final View view;

	MessengerDialogListener(NumberPickerClickListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(view.getId()){
		case R.id.skypemsg:
			new MessengerLauncher(owner.fragment.getActivity()).openSkype(owner.items[which].toString());
			break;
		case R.id.vibermsg:
			new MessengerLauncher(owner.fragment.getActivity()).openViber(owner.items[which].toString());
			break;
		case R.id.hikemsg:
			new MessengerLauncher(owner.fragment.getActivity()).openHike(owner.items[which].toString());
			break;
		case R.id.whatsappcall:
			new MessengerLauncher(owner.fragment.getActivity()).startWhatsappCall(owner.items[which].toString());
			break;
		}
	}
}
