/*
 * Delete step for one call-log entry: it hides the row's body and deletes every call-log row with
 * the same number. It then re-queries the log with the controller's selection and the default sort
 * order, and hands the new cursor to the UI thread through SwapCursorRunnable.
 */
package call.love.pink.id.caller.screen;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;

class DeleteCallLogRunnable implements Runnable {
    final CallLogDeleteClickListener listener;
    final Cursor cursor;
    final String number;

    DeleteCallLogRunnable(CallLogDeleteClickListener listener, Cursor cursor, String number) {
        this.listener = listener;
        this.cursor = cursor;
        this.number = number;
    }

    @Override
    public void run() {
        Cursor newCursor;
        listener.holder.bodyLayout.setVisibility(View.GONE);
        cursor.getString(listener.cursor.getColumnIndex("_id"));
        try {
            ContentResolver contentResolver = listener.context.getContentResolver();
            Uri uri = Uri.parse("content://call_log/calls");
            if (contentResolver != null) {
                // Deleting by number removes all calls with that number, not just the tapped row,
                // and a failed delete is ignored so the re-query still runs.
                contentResolver.delete(uri,"number=?",new String[]{number});
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }

        Uri callLogUri = Uri.parse("content://call_log/calls");
        listener.controller.sortOrder = CallLog.Calls.DEFAULT_SORT_ORDER;

        try {
            newCursor = listener.controller.activity.getContentResolver().query(callLogUri, null, listener.controller.selection, null, listener.controller.sortOrder);
        } catch (Exception e) {
            // If the query with the controller's selection throws, the log is queried again with
            // no filter, so the list then shows every call.
            newCursor = listener.controller.activity.getContentResolver().query(callLogUri, null, null, null, listener.controller.sortOrder);
        }

        // The cursor swap is posted with runOnUiThread, so swapCursor runs on the activity's UI
        // thread.
        listener.controller.activity.runOnUiThread(new SwapCursorRunnable(this, newCursor));
    }
}
