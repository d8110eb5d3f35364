package call.love.pink.id.caller.screen;

import android.view.View;

class CallNumberClickListener implements View.OnClickListener {
	final MissedCallPopupListener holder;
	final String number;

	CallNumberClickListener(MissedCallPopupListener holder, String number) {
		this.holder = holder;
		this.number = number;
	}



	/**
	 * Closes the dialog before dialing the number, then refreshes the fragment.
	 */
	@Override
	public void onClick(View view) {
		holder.owner.fragment.popup.dismiss();
		holder.owner.fragment.dialNumber(number);
		holder.owner.fragment.refresh();
	}
}
