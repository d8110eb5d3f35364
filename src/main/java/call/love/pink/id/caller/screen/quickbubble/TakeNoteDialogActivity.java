/*
 * Collects a note for the number in the "number" extra and stores it with
 * CallScreenDatabase.insertContactNote when the screen closes. All close and share controls
 * receive this activity. The two flags decide whether a close stores the note, and onStop turns
 * leaving the screen into a close.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import call.love.pink.id.caller.screen.CallScreenDatabase;
import call.love.pink.id.caller.screen.R;

/**
 * Takes a note for "number". The note is saved when the screen closes, unless it was shared.
 */
public class TakeNoteDialogActivity extends Activity {
    EditText noteInput;
    /**
     * Cleared after the first close, so a second onBackPressed does not insert the note twice.
     */
    boolean shouldSave = true;
    /**
     * When this is false, leaving the screen neither closes it nor saves the note.
     */
    boolean dismissOnLeave = true;
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_note_dialog);
        number = getIntent().getStringExtra("number");
        noteInput = (EditText) findViewById(R.id.noteInput);
        findViewById(R.id.noteBack).setOnClickListener(new TakeNoteBackListener(this));
        findViewById(R.id.noteCancel).setOnClickListener(new TakeNoteCancelListener(this));
        findViewById(R.id.noteClose).setOnClickListener(new TakeNoteCloseListener(this));
        findViewById(R.id.noteOutside).setOnClickListener(new TakeNoteDismissListener(this));
        findViewById(R.id.noteShare).setOnClickListener(new ShareNoteClickListener(this));
        findViewById(R.id.noteShareIcon).setOnClickListener(new ShareNoteListener(this));
    }

    /**
     * Every close control ends here: a non-empty note is saved unless it was shared.
     */
    @Override
    public void onBackPressed() {
        String note = noteInput.getText().toString();
        // An empty note or a missing number stores nothing; a note of only spaces still counts as
        // non-empty.
        if (shouldSave && dismissOnLeave && note.length() > 0 && number != null) {
            new CallScreenDatabase(this).insertContactNote(number, note);
        }
        shouldSave = false;
        super.onBackPressed();
    }

    /**
     * Leaving the screen closes it too, except for the share chooser of ShareNoteListener.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // isFinishing is checked so that a stop after an ordinary close does not run the close a
        // second time.
        if (dismissOnLeave && !isFinishing()) {
            onBackPressed();
        }
    }
}
