/*
 * Adds the fax option's label as a new contact field through the picker. It then greys the option
 * out and disables it so it cannot be added twice; ContactRemoveClickListener enables it again.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class FaxFieldClickListener implements View.OnClickListener {

    final ContactFieldPicker owner;

    FaxFieldClickListener(ContactFieldPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.addFieldValue(owner.activity.faxField.getText() + "");
        owner.activity.faxField.setTextColor(owner.activity.getResources().getColor(R.color.LightGrey));
        owner.activity.faxField.setEnabled(false);
    }
}
