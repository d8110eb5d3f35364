/*
 * Runs on the UI thread after the Android N and later export branch finishes. It reloads the saved
 * export records into the list adapter and shows the empty view.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;
import android.view.View;

class VcfExportRefresh implements Runnable {
    final VcfExportTask task;

    VcfExportRefresh(VcfExportTask vcfExportTask) {
        task = vcfExportTask;
    }

    @Override
    public void run() {
        Cursor cursor = task.activity.helper.queryVcfs();
        task.activity.adapter.swapCursor(cursor);
        task.activity.emptyView.setVisibility(View.VISIBLE);
    }
}
