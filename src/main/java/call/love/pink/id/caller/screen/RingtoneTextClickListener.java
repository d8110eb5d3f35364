/*
 * Click listener that asks the owning picker's activity to pick a ringtone, passing along the
 * label view it was built with.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.TextView;

class RingtoneTextClickListener implements View.OnClickListener {

    final ContactFieldPicker owner;
    final TextView label;

    RingtoneTextClickListener(ContactFieldPicker owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        owner.activity.pickRingtone(label);
    }
}
