/*
 * Sends a click on the CSV screen's back control to that activity's onBackPressed, so it acts like
 * the system back button.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class CsvBackClickListener implements View.OnClickListener {
    final CreateCallHistoryCSV activity;

    CsvBackClickListener(CreateCallHistoryCSV createCallHistoryCSV) {
        this.activity = createCallHistoryCSV;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
