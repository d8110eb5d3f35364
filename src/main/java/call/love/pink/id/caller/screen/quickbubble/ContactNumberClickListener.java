/*
 * Opens TakeNoteDialogActivity for one of the contact's numbers, passed as the "number" extra.
 * With several numbers, a chooser dialog is shown first, and its NumberChoiceListener fills in the
 * same intent and starts it.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import call.love.pink.id.caller.screen.R;

class ContactNumberClickListener implements View.OnClickListener {
    final ViewContactNote note;

    ContactNumberClickListener(ViewContactNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View view) {
        Intent takeNote = new Intent(note,
                TakeNoteDialogActivity.class);
        // The flag is set before either branch, so both the direct launch and the dialog path mark
        // the screen for refresh.
        note.refreshNeeded = true;
        // An empty list also falls through to the dialog branch, which then shows no items.
        if (note.numbers.size() == 1) {

            takeNote.putExtra("number", note.numbers.get(0));

            note.startActivity(takeNote);
        } else {
            final CharSequence[] items = note.numbers
                    .toArray(new CharSequence[note.numbers
                            .size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    note,
                    R.style.MyAlertDialogStyle);

            builder.setTitle("Select Number");
            builder.setItems(items, new NumberChoiceListener(this, takeNote));

            AlertDialog alert = builder.show();
            alert.show();
        }
    }
}
