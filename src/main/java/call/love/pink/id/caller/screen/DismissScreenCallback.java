package call.love.pink.id.caller.screen;

class DismissScreenCallback implements OnCompleteListener
{
	final IncomingCallerScreen screen;
	
	DismissScreenCallback(IncomingCallerScreen screen_DSC_1)
	{
		screen = screen_DSC_1;
	}
	
	public void onComplete()
	{
		// The view is detached from the layout before the activity finishes.
		screen.rootLayout.removeView(screen.screenView);
		
		screen.finish();
	}
}
