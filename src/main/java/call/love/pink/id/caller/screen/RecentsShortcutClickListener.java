/*
 * On a tap, asks the icon-creation activity to add a recents shortcut, passing its button, a
 * drawable id and the themed bitmap.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class RecentsShortcutClickListener implements View.OnClickListener
{
	final Icon_Create activity;
	
	RecentsShortcutClickListener(Icon_Create activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		activity.addShortcut(activity.recentsButton, R.drawable.recents_shortcut, activity.themeManager.getBitmap("recents_shortcut", activity.resources));
	}
}
