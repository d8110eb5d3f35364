/*
 * Adds the groups option's label as a new contact field through the picker. It then greys the
 * option out and disables it; ContactRemoveClickListener enables it again.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class GroupsFieldClickListener implements View.OnClickListener {

    final ContactFieldPicker owner;

    GroupsFieldClickListener(ContactFieldPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.addFieldValue(owner.activity.groupsField.getText() + "");
        owner.activity.groupsField.setTextColor(owner.activity.getResources().getColor(R.color.LightGrey));
        owner.activity.groupsField.setEnabled(false);
    }
}
