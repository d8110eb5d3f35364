/*
 * Runnable that, when run, hands the cursor given at construction to the group members fragment's
 * adapter, reading fragment.adapter at that moment rather than at construction.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;

class GroupMembersCursorSwapper implements Runnable {
	final GroupMembersFragment fragment;
	final Cursor cursor;

	GroupMembersCursorSwapper(GroupMembersFragment fragment, Cursor cursor) {
		this.fragment = fragment;
		this.cursor = cursor;
	}
	@Override
	public void run() {
		// swapCursor also resets the alphabet indexer. Posted through runOnUiThread.
		fragment.adapter.swapCursor(cursor);
	}
}
