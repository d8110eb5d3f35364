/*
 * Handles a pick in the multiple-number dialog. Index i selects from the same array the dialog
 * lists; the number is saved as the contact's default when rememberChoice is set, and then called.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class DefaultNumberDialogListener implements DialogInterface.OnClickListener {
    final CharSequence[] numbers;
    final String contactId;
    final ContactCallClickListener parent;

    DefaultNumberDialogListener(ContactCallClickListener parent, String contactId, CharSequence[] numbers) {
        this.numbers = numbers;
        this.parent = parent;
        this.contactId = contactId;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

        if (parent.adapter.rememberChoice) {
            SharedPreferences.Editor editor = parent.adapter.defaultPrefs.edit();
            editor.putString("default_number" + contactId, "" + numbers[i]);
            // commit writes synchronously, so the default is stored before the call starts.
            editor.commit();
        }
        parent.adapter.callNumber("" + numbers[i]);
    }
}
