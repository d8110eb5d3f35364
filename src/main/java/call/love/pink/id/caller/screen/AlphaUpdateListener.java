package call.love.pink.id.caller.screen;

import android.widget.LinearLayout;

class AlphaUpdateListener implements OnSlideListener
{
	final IncomingCallerScreen screen;
	final LinearLayout layout;
	
	AlphaUpdateListener(IncomingCallerScreen screen_IS_1, LinearLayout layout_IS_1)
	{
		screen = screen_IS_1;
		layout = layout_IS_1;
	}
	
	/**
	 * Applies the slide value directly as the layout's alpha, without clamping it.
	 */
	public void onSlide(float alpha)
	{		
        layout.setAlpha(alpha);
	}
}
