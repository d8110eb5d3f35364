/*
 * Routes a click on the note screen's back button to ViewContactNote.onBackPressed, which closes
 * it with a slide-out animation.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final ViewContactNote note;

    BackPressListener(ViewContactNote note) {this.note = note;}

    @Override
    public void onClick(View v) {
        note.onBackPressed();
    }
}
