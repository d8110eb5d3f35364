/*
 * Runnable that puts a new cursor into an adapter it reaches through the DeleteMissedCallsRunnable
 * task, its listener and that listener's fragment.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;

class SwapMissedCallsCursorRunnable implements Runnable {
    /**
     * Both fields are fixed at construction, and run only reads them.
     */
    final DeleteMissedCallsRunnable task;
	final Cursor                 cursor;

	SwapMissedCallsCursorRunnable(DeleteMissedCallsRunnable task, Cursor cursor) {
        this.task = task;
		this.cursor = cursor;
    }



    /**
     * Hands the re-queried cursor to the fragment's adapter on the UI thread.
     */
    @Override
    public void run() {
		task.listener.adapter.fragment.adapter.swapCursor(cursor);
    }
}
