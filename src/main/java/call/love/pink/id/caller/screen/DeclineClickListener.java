package call.love.pink.id.caller.screen;

import android.view.View;

class DeclineClickListener implements View.OnClickListener
{
	final IncomingCallerScreen screen;
	
	DeclineClickListener(IncomingCallerScreen screen_IS_1)
	{
		screen = screen_IS_1;
	}
	
	public void onClick(View v)
	{
		// Starts the press animation, then dismisses at once without waiting for it.
		v.startAnimation(screen.animation);
		screen.dismissScreen();
	}
}
