/*
 * Applies the alpha value from each onSlide callback directly to a layout, with no clamping or
 * scaling.
 */
package call.love.pink.id.caller.screen;

import android.widget.LinearLayout;

class AlphaUpdateListener implements OnSlideListener
{
	final IncomingCallerScreen screen;
	final LinearLayout layout;
	
	AlphaUpdateListener(IncomingCallerScreen screen, LinearLayout layout)
	{
		this.screen = screen;
		this.layout = layout;
	}
	
	public void onSlide(float alpha)
	{		
        layout.setAlpha(alpha);
	}
}
