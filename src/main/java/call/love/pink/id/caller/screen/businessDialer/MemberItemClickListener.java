/*
 * Responds to a tap on a group member by asking whether to call just that member or to start the
 * call service from that row. It refuses while the call service is already running.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final MembersActivity activity;

    MemberItemClickListener(MembersActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d("_!itemclick", " = " + position);
        if (this.activity.isServiceRunning(BusinessCallService.class, this.activity.getApplicationContext())) {
            Toast.makeText(this.activity.getApplicationContext(), "Call is already Running", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
        alertBuilder.setMessage("Do you want to call only this member or start calling all members from here?");
        // Both choices carry the tapped position into their listeners.
        alertBuilder.setPositiveButton("Start from here", new StartFromHereListener(this, position));
        alertBuilder.setNegativeButton("Only this member", new OnlyThisMemberListener(this, position));
        alertBuilder.show().show();
    }
}
