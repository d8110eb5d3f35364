package call.love.pink.id.caller.screen.quickbubble;

import android.content.Intent;
import android.view.View;

import call.love.pink.id.caller.screen.CallRecordService;

/**
 * Starts CallRecordService for the number unless it is already running, then closes the options
 * screen.
 */
class CallRecordClickListener implements View.OnClickListener {

    final OptionsActivity activity;
    final String number;

    CallRecordClickListener(OptionsActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        // Reuses the activity's prepared intent; the number extra is written into it on each
        // start.
        Intent callRecordService = activity.callRecordIntent;
        if (!activity.isServiceRunning(CallRecordService.class, activity)) {
            callRecordService.putExtra("number", number);
            activity.startService(callRecordService);
        }
        activity.onBackPressed();
    }
}
