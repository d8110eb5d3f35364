/*
 * Forwards a dismiss click to the note dialog's onBackPressed, so it closes the same way as back.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

class TakeNoteDismissListener implements View.OnClickListener {
    final TakeNoteDialogActivity activity;

    TakeNoteDismissListener(TakeNoteDialogActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
