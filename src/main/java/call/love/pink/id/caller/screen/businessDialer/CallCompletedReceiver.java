/*
 * Reacts to a broadcast that carries the current row position and row count of a calling run.
 * While rows remain, it resumes the members screen's progress ring. After the last row, it stops
 * the call service and offers to restart the calls.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import call.love.pink.id.caller.screen.R;

class CallCompletedReceiver extends BroadcastReceiver {
    final MembersActivity activity;

    CallCompletedReceiver(MembersActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // Rows remain unless pos + 1 equals count. For example, pos 3 with count 5 continues and
        // pos 4 with count 5 ends. With both extras missing, -998 differs from -999, so the run
        // counts as continuing.
        if (intent.getIntExtra("pos", -999) + 1 != intent.getIntExtra("count", -999)) {
            this.activity.progressBar.setEnabled(true);
            this.activity.handler.postDelayed(this.activity.progressTask, 0);
            this.activity.playPauseButton.setImageResource(R.drawable.pause);
        } else {
            try {
                // Choosing Yes restarts the calls from row 0 through RestartCallsListener, and No
                // only closes the dialog.
                this.activity.stopService(new Intent(this.activity.getApplicationContext(), BusinessCallService.class));
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage("All calls are completed. Do you want to restart calls?");
                builder.setPositiveButton("Yes", new RestartCallsListener(this));
                builder.setNegativeButton("No", null);
                builder.create().show();
            } catch (Exception e) {
            }
        }
    }
}
