package call.love.pink.id.caller.screen;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MissedCallPopupListener holder;

	DismissClickListener(MissedCallPopupListener holder) {
		this.holder = holder;
	}



	/**
	 * Closes the dialog without dialing, and refreshes the fragment just as the call path does.
	 */
	@Override
	public void onClick(View view) {
		holder.owner.fragment.popup.dismiss();
		holder.owner.fragment.refresh();
	}
}
