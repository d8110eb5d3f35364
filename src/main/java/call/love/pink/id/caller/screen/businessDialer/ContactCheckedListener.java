/*
 * Keeps the contact picker's list of selected numbers in step with each checkbox, and shows the
 * done button while at least one number is selected.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.widget.CompoundButton;

class ContactCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ContactsAdapter adapter;
    final Cursor cursor;
    final Context context;

    ContactCheckedListener(ContactsAdapter adapter, Cursor cursor, Context context) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.context = context;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the row position that bindView set, and column 0 of that row is the key
        // stored in the list.
        int position = (Integer) buttonView.getTag();
        this.cursor.moveToPosition(position);
        String number = this.cursor.getString(0);
        if (isChecked) {
            // The contains check keeps duplicates out, so a single remove later clears the entry.
            if (!this.adapter.selectedNumbers.contains(number)) {
                this.adapter.selectedNumbers.add(number);
            }
            ((MultiSelectContactActivity) this.context).doneButton.show();
            return;
        }
        this.adapter.selectedNumbers.remove(number);
        if (this.adapter.selectedNumbers.size() <= 0) {
            ((MultiSelectContactActivity) this.context).doneButton.hide();
        }
    }
}
