/*
 * On a tap, finishes the icon-creation activity; overriding after finish sets its exit slide
 * animation.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class IconCreateCloseListener implements View.OnClickListener
{
	final Icon_Create activity;
	
	IconCreateCloseListener(Icon_Create activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
    	activity.finish();
    	activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
