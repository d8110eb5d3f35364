/*
 * A Runnable that ContactListFragment.onResume posts to the UI thread to hand the refreshed cursor
 * to the list adapter through swapCursor.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;

class CursorSwapper implements Runnable {
    final ContactListFragment fragment;
    final Cursor cursor;

    CursorSwapper(ContactListFragment fragment, Cursor cursor) {
        this.fragment = fragment;
        this.cursor = cursor;
    }

    public void run() {
        fragment.adapter.swapCursor(cursor);
    }
}
