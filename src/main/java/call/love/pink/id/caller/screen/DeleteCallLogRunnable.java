package call.love.pink.id.caller.screen;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;

/**
 * Posted through the row view, so it runs on the UI thread. It deletes every call-log row for the
 * number, queries again and swaps the list cursor.
 */
class DeleteCallLogRunnable implements Runnable {
    final CallLogDeleteClickListener outer;
    final Cursor cursor;
    final String number;

    DeleteCallLogRunnable(CallLogDeleteClickListener outer, Cursor cursor, String number) {
        this.outer = outer;
        this.cursor = cursor;
        this.number = number;
    }

    @Override
    public void run() {
        Cursor src;
        outer.holder.bodyLayout.setVisibility(View.GONE);
        cursor.getString(outer.cursor.getColumnIndex("_id"));
        try {
            ContentResolver contentResolver = outer.context.getContentResolver();
            Uri uri = Uri.parse("content://call_log/calls");
            if (contentResolver != null) {
                // Every entry with this number is removed, not only the tapped row. Any failure is
                // swallowed.
                contentResolver.delete(uri,"number=?",new String[]{number});
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }

        Uri CALLLOGURI = Uri.parse("content://call_log/calls");
        outer.outer.sortOrder = CallLog.Calls.DEFAULT_SORT_ORDER;

        try {
            // If the query with the stored selection throws, it is retried with no filter and the
            // same sort order.
            src = outer.outer.activity.getContentResolver().query(CALLLOGURI, null, outer.outer.selection, null, outer.outer.sortOrder);
        } catch (Exception e) {
            src = outer.outer.activity.getContentResolver().query(CALLLOGURI, null, null, null, outer.outer.sortOrder);
        }

        // This already runs on the UI thread, so the swap happens immediately.
        outer.outer.activity.runOnUiThread(new SwapCursorRunnable(this, src));
    }
}
