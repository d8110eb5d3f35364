/*
 * Adds a home-screen shortcut for the group in the row whose position was captured when that row
 * was bound.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class GroupItemClickListener implements View.OnClickListener
{
	final GroupShortcutAdapter adapter;
	
	final int position;
	
	GroupItemClickListener(GroupShortcutAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// Group ids are stored as strings and parsed here; Integer.parseInt throws
		// NumberFormatException for a non-numeric id.
		adapter.addShortcut((String) adapter.names.get(position), R.drawable.group_shortcut, Integer.parseInt((String) adapter.groupIds.get(position)), adapter.themeManager.getBitmap("group_shortcut", adapter.resources));
	}
}
