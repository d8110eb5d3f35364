/*
 * Runs on the UI thread after the export branch for platforms below Android N finishes. It reloads
 * the saved export records into the list adapter and shows the empty view.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;
import android.view.View;

class VcfLegacyExportRefresh implements Runnable {
    final VcfExportTask task;

    VcfLegacyExportRefresh(VcfExportTask vcfExportTask) {
        task = vcfExportTask;
    }

    @Override
    public void run() {
        Cursor cursor = task.activity.helper.queryVcfs();
        task.activity.adapter.swapCursor(cursor);
        task.activity.emptyView.setVisibility(View.VISIBLE);
    }
}
