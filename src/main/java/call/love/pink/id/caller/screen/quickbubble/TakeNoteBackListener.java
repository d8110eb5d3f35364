/*
 * Closes the note dialog by sending a click on its back control to onBackPressed.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

class TakeNoteBackListener implements View.OnClickListener {
    final TakeNoteDialogActivity activity;

    TakeNoteBackListener(TakeNoteDialogActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
