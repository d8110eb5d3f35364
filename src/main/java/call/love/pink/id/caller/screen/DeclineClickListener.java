/*
 * On a tap, starts the screen's shared animation on the tapped view, then asks the screen to
 * dismiss itself.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class DeclineClickListener implements View.OnClickListener
{
	final IncomingCallerScreen screen;
	
	DeclineClickListener(IncomingCallerScreen screen)
	{
		this.screen = screen;
	}
	
	public void onClick(View v)
	{
		v.startAnimation(screen.animation);
		screen.dismissScreen();
	}
}
