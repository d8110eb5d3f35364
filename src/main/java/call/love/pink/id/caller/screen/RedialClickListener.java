/*
 * Opens whichever activity handles android.intent.action.CALL_BUTTON, with the slide-left
 * transition; no number is put in the intent.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class RedialClickListener implements View.OnClickListener {
	final OutgoingCallerScreen screen;

	RedialClickListener(OutgoingCallerScreen screen) {
		this.screen = screen;
	}



	@Override
	public void onClick(View view) {
		final Intent redialPage = new Intent("android.intent.action.CALL_BUTTON");
		screen.startActivity(redialPage);
		screen.overridePendingTransition(R.anim.trans_left_in,
				R.anim.trans_left_out);
	}
}
