/*
 * A long press clears the number and name and resets the add, speed-dial and call buttons. It also
 * resets the contact search and index, plays a key sound and fades the call image in.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class ClearLongClickListener implements View.OnLongClickListener {
	final DialpadFragment dialer;

	ClearLongClickListener(DialpadFragment dialer) {
		this.dialer = dialer;
	}

	@Override
	public boolean onLongClick(View v) {
		dialer.numberText.setText("");
		dialer.nameText.setText("");
		dialer.addButton.setImageDrawable(dialer.themeManager.getDrawable("d_add",
				dialer.resources));
		dialer.resetSpeedDialButtons();
		dialer.contactsManager.search(null);
		dialer.playKeySound("9", dialer.tonePlayer);
		dialer.contactIndex = 0;
		dialer.resetCallButton();
		dialer.fadeInCallImage();
		return false;
	}
}
