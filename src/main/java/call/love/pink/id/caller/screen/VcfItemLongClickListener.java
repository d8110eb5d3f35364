/*
 * Opens a delete confirmation when an item in the export list is long-pressed, and passes the
 * pressed row's record to the Remove handler. Returning true marks the long press as consumed, so
 * no ordinary click follows it.
 */
package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class VcfItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CreateAllContactVcf activity;

    VcfItemLongClickListener(CreateAllContactVcf createAllContactVcf) {
        activity = createAllContactVcf;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A fresh cursor is moved to the pressed position, so the list must keep queryVcfs's row
        // order.
        Cursor cursor = activity.helper.queryVcfs();
        // moveToPosition returns false if the position is past the end, and the cursor is then
        // left off any row.
        cursor.moveToPosition(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to delete this File ?").setPositiveButton("Remove",
                new VcfDeleteConfirmListener(this, cursor)).setNegativeButton("Cancel",
                null).create();
        builder.show();
        return true;
    }
}
