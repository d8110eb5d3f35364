package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class CsvItemLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnDismissListener {
    final CreateCallHistoryCSV activity;
    Cursor cursor;

    CsvItemLongClickListener(CreateCallHistoryCSV createCallHistoryCSV) {
        activity = createCallHistoryCSV;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A fresh cursor is moved to the pressed position, so the list must keep queryCallLogCsvs's row
        // order.
        cursor = activity.helper.queryCallLogCsvs();
        cursor.moveToPosition(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Nothing is deleted until Remove is pressed; Cancel just closes the dialog.
        builder.setMessage("Do you want to delete this File ?").setPositiveButton("Remove",
                new CsvDeleteConfirmListener(this, cursor)).setNegativeButton("Cancel", null)
                .setOnDismissListener(this).create();
        builder.show();
        return true;
    }

    /** The pressed row's cursor is closed once the dialog is gone, after Remove or Cancel. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        cursor.close();
    }
}
