/*
 * A long press appends a plus sign to the dialed number, plays the key sound passed as "0", resets
 * the contact index and returns true.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class PlusLongClickListener implements View.OnLongClickListener {
	final DialpadFragment dialer;

	PlusLongClickListener(DialpadFragment dialer) {
		this.dialer = dialer;
	}

	@Override
	public boolean onLongClick(View v) {
		dialer.numberText.setText(dialer.numberText.getText()
				+ "+");
		dialer.playKeySound("0", dialer.tonePlayer);
		dialer.contactIndex = 0;
		return true;
	}
}
