/*
 * Handles Remove in the CSV delete dialog. It deletes the file whose path is in the cursor's
 * current row, then deletes that record by id through the helper and queues a reload of the list
 * on the UI thread.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.database.Cursor;

import java.io.File;

class CsvDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CsvItemLongClickListener listener;
    final Cursor cursor;

    CsvDeleteConfirmListener(CsvItemLongClickListener itemLongClickListener, Cursor cursor) {
        listener = itemLongClickListener;
        this.cursor = cursor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A failure here is only logged, so the record is still removed. File.delete itself
        // returns false, rather than throwing, when nothing was deleted.
        try {
            (new File(cursor.getString(cursor.getColumnIndex(listener.activity.helper.csvPathColumn))))
                    .delete();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            listener.activity.helper.deleteCallLogCsv(cursor.getInt(cursor.getColumnIndex(listener.activity.helper.callLogCsvIdColumn)));
            // The list is only reloaded if deleteCallLogCsv did not throw.
            listener.activity.runOnUiThread(new CsvDeleteRefreshRunnable(this));
        } catch (Exception re) {
            re.printStackTrace();
        }
        // The dialog is dismissed whether or not either step failed.
        dialog.dismiss();
    }
}
