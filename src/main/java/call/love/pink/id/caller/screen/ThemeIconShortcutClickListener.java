/*
 * On a tap, asks the icon-creation activity to add a shortcut for the theme icon, using the app
 * icon drawable and the theme_icon_shortcut bitmap.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class ThemeIconShortcutClickListener implements View.OnClickListener
{
	final Icon_Create activity;
	
	ThemeIconShortcutClickListener(Icon_Create activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		activity.addShortcut(activity.themeIconButton, R.drawable.icon, activity.themeManager.getBitmap("theme_icon_shortcut", activity.resources));
	}
}
