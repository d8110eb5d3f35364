package call.love.pink.id.caller.screen;

class HideScreenCallback implements OnCompleteListener
{
	final IncomingCallerScreen screen;
	
	HideScreenCallback(IncomingCallerScreen screen_IS_1)
	{
		screen = screen_IS_1;
	}
	
	/**
	 * Hides the screen; unlike DismissScreenCallback, it does not finish the activity.
	 */
	public void onComplete()
	{
		screen.hideScreen();
	}
}
