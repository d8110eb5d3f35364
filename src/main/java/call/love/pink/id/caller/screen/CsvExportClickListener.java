/*
 * Forwards a click on the export control to the CSV screen's exportCsv, which does the actual
 * export work.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class CsvExportClickListener implements View.OnClickListener {
    final CreateCallHistoryCSV activity;

    CsvExportClickListener(CreateCallHistoryCSV createCallHistoryCSV) {
        this.activity = createCallHistoryCSV;
    }

    @Override
    public void onClick(View v) {
        activity.exportCsv();
    }
}
