/*
 * When notified of completion, asks the incoming caller screen to hide itself.
 */
package call.love.pink.id.caller.screen;

class HideScreenCallback implements OnCompleteListener
{
	final IncomingCallerScreen screen;
	
	HideScreenCallback(IncomingCallerScreen screen)
	{
		this.screen = screen;
	}
	
	public void onComplete()
	{
		screen.hideScreen();
	}
}
