/*
 * Forwards a click on the large add view to ViewContactNote's small add button, so both views run
 * the one listener on addNoteButton.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

/**
 * The large add button repeats a click on the small one.
 */
class AddNoteLargeButtonListener implements View.OnClickListener {
    final ViewContactNote note;

    AddNoteLargeButtonListener(ViewContactNote note) {this.note = note;}

    @Override
    public void onClick(View v) {
        note.addNoteButton.performClick();
    }
}
