/*
 * Undoes one added contact field. It removes the field's row and its companion view from the
 * activity's addedView and lowers addFieldIndex once for each view removed. It then returns the
 * matching option to its enabled, themed state. This reverses listeners such as
 * FaxFieldClickListener, which grey out and disable an option once it is added. All captured
 * values are fixed at construction, so each instance serves a single added field.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.LinearLayout;

class ContactRemoveClickListener implements View.OnClickListener {

    final ContactFieldPicker owner;
    final LinearLayout layout;
    final View view;
    /**
     * The option label of the field; it is compared with each option's current label to find the
     * one to re-enable.
     */
    final String text;

    ContactRemoveClickListener(ContactFieldPicker owner, LinearLayout layout, View view, String text) {
        this.owner = owner;
        this.layout = layout;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // Remove the field row and its companion view, then make the matching option selectable again
        owner.activity.addedView.removeView(layout);
        // Counted once per removed view, so a single removal lowers the index by two in all.
        owner.activity.addFieldIndex--;
        owner.activity.addedView.removeView(view);
        owner.activity.addFieldIndex--;

        // Only the first matching option is restored; if no label matches, only the views are
        // removed.
        if (text.equals(owner.activity.websiteField.getText())) {
            owner.activity.websiteField.setTextColor(owner.activity.themeManager.getColor("add_contact_values", owner.activity.resources));
            owner.activity.websiteField.setEnabled(true);
        } else if (text.equals(owner.activity.notesField.getText())) {
            owner.activity.notesField.setTextColor(owner.activity.themeManager.getColor("add_contact_values", owner.activity.resources));
            owner.activity.notesField.setEnabled(true);
        } else if (text.equals(owner.activity.jobTitleField.getText())) {
            owner.activity.jobTitleField.setTextColor(owner.activity.themeManager.getColor("add_contact_values", owner.activity.resources));
            owner.activity.jobTitleField.setEnabled(true);
        } else if (text.equals(owner.activity.faxField.getText())) {
            owner.activity.faxField.setTextColor(owner.activity.themeManager.getColor("add_contact_values", owner.activity.resources));
            owner.activity.faxField.setEnabled(true);
        } else if (text.equals(owner.activity.ringtoneField.getText())) {
            // Setting ringtoneUri to an empty string drops the chosen ringtone together with its
            // row.
            owner.activity.ringtoneUri = "";
            owner.activity.ringtoneField.setTextColor(owner.activity.themeManager.getColor("add_contact_values", owner.activity.resources));
            owner.activity.ringtoneField.setEnabled(true);
        } else if (text.equals(owner.activity.groupsField.getText())) {
            owner.activity.groupsField.setTextColor(owner.activity.themeManager.getColor("add_contact_values", owner.activity.resources));
            owner.activity.groupsField.setEnabled(true);
        }

        // Example: an index of 12 drops to 10 after the two decrements, which is below 11, so the
        // add-another row is shown again.
        if (owner.activity.addFieldIndex < 11) {
            owner.activity.addAnotherLayout.setVisibility(View.VISIBLE);
        }
    }
}
