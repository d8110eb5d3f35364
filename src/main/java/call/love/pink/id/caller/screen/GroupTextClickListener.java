/*
 * Connects a tap on a contact field's group label to loadGroups on the picker's activity, which is
 * reached through owner at click time.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.TextView;

class GroupTextClickListener implements View.OnClickListener {

    final ContactFieldPicker owner;
    final TextView label;

    GroupTextClickListener(ContactFieldPicker owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Passes the label captured at construction, not the clicked view v, to loadGroups.
        owner.activity.loadGroups(label);
    }
}
