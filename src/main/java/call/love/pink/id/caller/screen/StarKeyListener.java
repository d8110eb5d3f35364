/*
 * Appends the clicked view's tag, as text, to the dialed number. It then plays the star key sound
 * and resets the contact index to 0.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class StarKeyListener implements View.OnClickListener {
	final DialpadFragment dialer;

	StarKeyListener(DialpadFragment dialer) {
		this.dialer = dialer;
	}

	@Override
	public void onClick(View v) {
		String valueString = "" + v.getTag();
		dialer.numberText.setText(dialer.numberText.getText() + valueString);
		dialer.playKeySound("star", dialer.tonePlayer);
		dialer.contactIndex = 0;
	}
}
