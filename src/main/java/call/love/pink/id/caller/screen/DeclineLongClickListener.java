/*
 * Treats a long press like a decline tap, animating the view and dismissing the screen; returning
 * false leaves the press unconsumed.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class DeclineLongClickListener implements View.OnLongClickListener
{
	final IncomingCallerScreen screen;
	
	DeclineLongClickListener(IncomingCallerScreen screen)
	{
		this.screen = screen;
	}
	
	public boolean onLongClick(View v)
	{
		v.startAnimation(screen.animation);
		screen.dismissScreen();
		return(false);
	}
}
