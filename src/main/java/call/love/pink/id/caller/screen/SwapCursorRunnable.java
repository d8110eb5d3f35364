package call.love.pink.id.caller.screen;

import android.database.Cursor;

class SwapCursorRunnable implements Runnable {
    final DeleteCallLogRunnable outer;
    final Cursor cursor;

    SwapCursorRunnable(DeleteCallLogRunnable outer, Cursor cursor) {
        this.outer = outer;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        // The controller gets the fresh cursor. ContentResolver.query may return null.
        outer.outer.outer.swapCursor(cursor);
    }
}
