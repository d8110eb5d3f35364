package call.love.pink.id.caller.screen;

import android.database.Cursor;

class SwapCursorRunnable4 implements Runnable {
    final DeleteCallLogRunnable2 parent;
	final Cursor                 cursor;

	SwapCursorRunnable4(DeleteCallLogRunnable2 parent, Cursor cursor) {
        this.parent = parent;
		this.cursor = cursor;
    }



    /**
     * Hands the re-queried cursor to the fragment's adapter on the UI thread.
     */
    @Override
    public void run() {
		parent.parent.owner.fragment.adapter.swapCursor(cursor);
    }
}
