/*
 * Hides a member's view and resets that member's call status to 0 in the database. Then, on the UI
 * thread, it swaps a freshly queried member cursor into the adapter.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.app.Activity;
import android.view.View;

class ViewHideTask implements Runnable {
    final View view;
    final String number;
    final int groupId;
    final MemberListOwner owner;

    ViewHideTask(MemberListOwner owner, View view, int groupId, String number) {
        this.owner = owner;
        this.view = view;
        this.groupId = groupId;
        this.number = number;
    }

    public void run() {
        // INVISIBLE keeps the view's layout space.
        this.view.setVisibility(View.INVISIBLE);
        // This is written before the re-query so that the new cursor already shows 0.
        this.owner.adapter.database.updateCallStatus(this.groupId, this.number, 0);
        ((Activity) this.owner.activity).runOnUiThread(new CursorSwapTask(this));
    }
}
