/*
 * Handles Remove in the contact-export delete dialog. It deletes the .vcf file named in the
 * cursor's current row, then deletes that record by id and queues a reload of the list on the UI
 * thread.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.database.Cursor;

import java.io.File;

class VcfDeleteConfirmListener implements DialogInterface.OnClickListener {
    final VcfItemLongClickListener listener;
    final Cursor cursor;

    VcfDeleteConfirmListener(VcfItemLongClickListener itemLongClickListener, Cursor cursor) {
        listener = itemLongClickListener;
        this.cursor = cursor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // File errors are only logged, so the record is removed even if the file is still there.
        try {
            (new File(cursor.getString(cursor.getColumnIndex(listener.activity.helper.vcfPathColumn))))
                    .delete();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            listener.activity.helper.deleteVcf(cursor.getInt(cursor.getColumnIndex(listener.activity.helper.vcfIdColumn)));
            // The list is only reloaded if deleteVcf did not throw.
            listener.activity.runOnUiThread(new CursorRefreshRunnable(this));
        } catch (Exception re) {
            re.printStackTrace();
        }
        // The dialog is dismissed even when both steps threw.
        dialog.dismiss();
    }
}
