/*
 * Once a choice dialog item is tapped, it starts the given intent from the dialer, with the chosen
 * slot attached through SimHelper and two slot extras.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.content.Intent;

class SimChoiceListener implements
		android.content.DialogInterface.OnClickListener {
	final DialpadCallButtonListener parent;
	final Intent intent;

	SimChoiceListener(DialpadCallButtonListener parent, Intent intent) {
		this.parent = parent;
		this.intent = intent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the zero-based position of the tapped dialog item and is used directly as the
		// slot.
		new SimHelper().attachPhoneAccount(intent, which);
		intent.putExtra("com.android.phone.extra.slot", which);
		intent.putExtra("simSlot", which);
		parent.dialer.startActivity(intent);
	}
}
