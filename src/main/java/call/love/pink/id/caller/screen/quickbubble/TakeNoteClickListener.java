/*
 * Opens the note-taking dialog for the caller's number from the options menu, then closes the
 * menu.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.content.Intent;
import android.view.View;

class TakeNoteClickListener implements View.OnClickListener {
    final OptionsActivity activity;
    final String number;

    TakeNoteClickListener(OptionsActivity activity, String number) {
        this.activity = activity;
        this.number = number;

    }

    @Override
    public void onClick(View v) {

        Intent takeNote = new Intent(activity, TakeNoteDialogActivity.class);
        // The number is passed as the "number" extra, and the options activity closes right after
        // the start call.
        takeNote.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        takeNote.putExtra("number", number);
        activity.startActivity(takeNote);
        activity.onBackPressed();
    }
}
