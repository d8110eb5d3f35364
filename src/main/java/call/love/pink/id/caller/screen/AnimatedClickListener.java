/*
 * Plays the outgoing-call screen's click animation on the tapped view, then calls the screen's
 * hangUp.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class AnimatedClickListener implements View.OnClickListener {
	final OutgoingCallerScreen screen;

	AnimatedClickListener(OutgoingCallerScreen screen) {
		this.screen = screen;
	}



	@Override
	public void onClick(View v) {
		v.startAnimation(screen.clickAnimation);
		screen.hangUp();
	}
}
