/*
 * Shares the note text typed in TakeNoteDialogActivity as plain text through the system chooser,
 * or shows a toast if the field is empty.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareNoteListener implements View.OnClickListener {
    final TakeNoteDialogActivity activity;

    ShareNoteListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Any non-empty text counts as a note, even whitespace alone.
        if (activity.noteInput.getText().toString().length() > 0) {
            // Cleared before the chooser opens, because starting another activity makes this one
            // leave.
            activity.dismissOnLeave = false;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, activity.noteInput.getText().toString());
            activity.startActivity(Intent.createChooser(sendIntent, "Share via"));

        } else {
            Toast.makeText(activity, "Please enter some note!", Toast.LENGTH_SHORT)
                    .show();
        }

    }
}
