/*
 * Closes the dialpad's intro popup and clears the bitmaps of the two finger images found in the
 * given view.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.ImageView;

class FingerHintDismissListener implements View.OnClickListener {
	final DialpadFragment dialer;
	final View view;

	FingerHintDismissListener(DialpadFragment dialer, View view) {
		this.dialer = dialer;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		dialer.introPopup.dismiss();
		ImageView first = (ImageView) view.findViewById(R.id.first_finger);
		// Setting the bitmap to null releases the image's reference to it now that the popup is
		// closed.
		first.setImageBitmap(null);
		ImageView second = (ImageView) view.findViewById(R.id.second_finger);
		second.setImageBitmap(null);
	}
}
