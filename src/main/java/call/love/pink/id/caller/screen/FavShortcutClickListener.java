/*
 * On a tap, asks the icon-creation activity to add a favourites shortcut, passing its button, a
 * drawable id and the themed bitmap.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class FavShortcutClickListener implements View.OnClickListener
{
	final Icon_Create activity;
	
	FavShortcutClickListener(Icon_Create activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		activity.addShortcut(activity.favButton, R.drawable.fav_shortcut, activity.themeManager.getBitmap("fav_shortcut", activity.resources));
	}
}
