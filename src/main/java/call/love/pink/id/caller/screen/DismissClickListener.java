/*
 * Reaches the fragment through the popup listener's adapter, closes its popup and refreshes it,
 * without dialing.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MissedCallPopupListener popupListener;

	DismissClickListener(MissedCallPopupListener popupListener) {
		this.popupListener = popupListener;
	}



	@Override
	public void onClick(View view) {
		popupListener.adapter.fragment.popup.dismiss();
		popupListener.adapter.fragment.refresh();
	}
}
