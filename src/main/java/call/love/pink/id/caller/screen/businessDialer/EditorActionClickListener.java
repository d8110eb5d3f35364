/*
 * Turns any editor action from a text field into a click on the given button, whatever the action
 * was, and returns true so the action counts as handled.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class EditorActionClickListener implements TextView.OnEditorActionListener {
    final MembersActivity activity;
    final Button button;

    EditorActionClickListener(MembersActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        this.button.performClick();
        return true;
    }
}
