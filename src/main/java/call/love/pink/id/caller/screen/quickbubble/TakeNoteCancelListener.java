/*
 * Treats the note dialog's cancel click as a back press, closing the dialog through onBackPressed.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

class TakeNoteCancelListener implements View.OnClickListener {
    final TakeNoteDialogActivity activity;

    TakeNoteCancelListener(TakeNoteDialogActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
