/*
 * Passes a click on the add control to its ContactFieldPicker owner's addField() and keeps no
 * state of its own.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class ContactFieldAddClickListener implements View.OnClickListener {

    final ContactFieldPicker owner;

    ContactFieldAddClickListener(ContactFieldPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.addField();
    }
}
