package call.love.pink.id.caller.screen.businessDialer;

import android.app.Activity;
import android.view.View;

/**
 * Clears the call state for one entry, then posts the cursor swap to the activity's UI thread.
 */
class ViewHideTask implements Runnable {
    final View view;
    final String value;
    final int position;
    final AppState owner;

    ViewHideTask(AppState owner, View view, int i, String str) {
        this.owner = owner;
        this.view = view;
        this.position = i;
        this.value = str;
    }

    public void run() {
        // 4 is View.INVISIBLE, so the view keeps its layout space.
        this.view.setVisibility(4);
        this.owner.adapter.database.updateCallStatus(this.position, this.value, 0);
        ((Activity) this.owner.activity).runOnUiThread(new CursorSwapTask(this));
    }
}
