/*
 * Makes a tap anywhere on a contact row flip its checkbox. The resulting check change reaches
 * ContactCheckedListener, which updates the selection.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.view.View;
import android.widget.CheckBox;

import call.love.pink.id.caller.screen.R;

class RowClickListener implements View.OnClickListener {
    final ContactsAdapter adapter;

    RowClickListener(ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.selectedContact);
        boolean value = true;
        if (checkBox.isChecked()) {
            value = false;
        }
        checkBox.setChecked(value);
    }
}
