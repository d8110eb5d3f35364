/*
 * When notified of completion, removes the screen's view from its root layout, then finishes the
 * screen activity.
 */
package call.love.pink.id.caller.screen;

class DismissScreenCallback implements OnCompleteListener
{
	final IncomingCallerScreen screen;
	
	DismissScreenCallback(IncomingCallerScreen screen)
	{
		this.screen = screen;
	}
	
	public void onComplete()
	{
		screen.rootLayout.removeView(screen.screenView);
		
		screen.finish();
	}
}
