/*
 * Forwards a click to the ViewContactNote screen's onBackPressed, so the button behaves like the
 * back key.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final ViewContactNote note;

    BackButtonListener(ViewContactNote note) {
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        note.onBackPressed();
    }
}
