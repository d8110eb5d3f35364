/*
 * Posted to the UI thread by DeleteCallLogRunnable, it passes the re-queried cursor to the
 * controller's swapCursor through the task's listener.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;

class SwapCursorRunnable implements Runnable {
    final DeleteCallLogRunnable task;
    final Cursor cursor;

    SwapCursorRunnable(DeleteCallLogRunnable task, Cursor cursor) {
        this.task = task;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        task.listener.controller.swapCursor(cursor);
    }
}
