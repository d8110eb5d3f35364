/*
 * Puts the number picked in the chooser dialog into the prepared note intent, then starts it.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.content.DialogInterface;
import android.content.Intent;

class NumberChoiceListener implements DialogInterface.OnClickListener {
    final ContactNumberClickListener parent;
    final Intent intent;

    NumberChoiceListener(ContactNumberClickListener parent, Intent intent) {
        this.parent = parent;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog rows were built from numbers in list order, so which indexes it directly.
        intent.putExtra("number", parent.note.numbers.get(which));
        parent.note.startActivity(intent);
    }
}
