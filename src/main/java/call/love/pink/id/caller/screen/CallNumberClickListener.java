/*
 * Reaches the fragment through the popup listener's adapter, then closes its popup, dials the
 * stored number and refreshes it, in that order.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class CallNumberClickListener implements View.OnClickListener {
	final MissedCallPopupListener popupListener;
	final String number;

	CallNumberClickListener(MissedCallPopupListener popupListener, String number) {
		this.popupListener = popupListener;
		this.number = number;
	}



	@Override
	public void onClick(View view) {
		popupListener.adapter.fragment.popup.dismiss();
		popupListener.adapter.fragment.dialNumber(number);
		popupListener.adapter.fragment.refresh();
	}
}
