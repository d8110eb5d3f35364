package call.love.pink.id.caller.screen;

import android.view.View;

class BackToStartClickListener implements View.OnClickListener {
	final OutgoingCallerScreen screen;

	BackToStartClickListener(OutgoingCallerScreen screen) {
		this.screen = screen;
	}



	@Override
	public void onClick(View v) {
		// Selects page 2 of Starting_Activity's pager, when the app is running, before this screen
		// finishes.
		if (Starting_Activity.pager != null) {
			Starting_Activity.pager.setCurrentItem(2);
		}
		screen.finish();
		screen.overridePendingTransition(R.anim.trans_left_in,
				R.anim.trans_left_out);
	}
}
