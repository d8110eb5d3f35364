package call.love.pink.id.caller.screen;

import android.database.Cursor;

class SwapMissedCallsCursorRunnable implements Runnable {
    final DeleteMissedCallsRunnable parent;
	final Cursor                 cursor;

	SwapMissedCallsCursorRunnable(DeleteMissedCallsRunnable parent, Cursor cursor) {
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
