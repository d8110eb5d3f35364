/*
 * Shares the typed note as plain text through a system chooser, or shows a toast when the input is
 * empty.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ShareNoteClickListener implements View.OnClickListener {
    final TakeNoteDialogActivity activity;

    ShareNoteClickListener(TakeNoteDialogActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        String noteText = activity.noteInput.getText().toString();
        // Only a zero-length note is rejected; text made only of spaces still counts as a note.
        if (noteText.length() > 0) {
            activity.shouldSave = false;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, activity.noteInput.getText().toString());
            activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
        }else{
            Toast.makeText(activity,"Please enter some note!",Toast.LENGTH_SHORT).show();
        }
    }
}
