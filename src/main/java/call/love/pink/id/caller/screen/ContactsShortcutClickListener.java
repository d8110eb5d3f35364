/*
 * On a tap, asks the icon-creation activity to add a contacts shortcut, passing its button, a
 * drawable id and the themed contacts bitmap.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class ContactsShortcutClickListener implements View.OnClickListener
{
	final Icon_Create activity;
	
	ContactsShortcutClickListener(Icon_Create activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		activity.addShortcut(activity.contactsButton, R.drawable.contacts_shortcut, activity.themeManager.getBitmap("contacts_shortcut", activity.resources));
	}
}
