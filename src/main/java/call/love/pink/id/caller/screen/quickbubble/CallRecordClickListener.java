/*
 * Starts the call recording service for the given number from the options menu, unless it is
 * already running, then closes the menu.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

import call.love.pink.id.caller.screen.CallRecordService;

class CallRecordClickListener implements View.OnClickListener {

    final OptionsActivity activity;
    final String number;

    CallRecordClickListener(OptionsActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isServiceRunning(CallRecordService.class, activity)) {
            // The number travels as the "number" extra on the activity's shared recording intent.
            activity.callRecordIntent.putExtra("number", number);
            activity.startService(activity.callRecordIntent);
        }
        activity.onBackPressed();
    }
}
