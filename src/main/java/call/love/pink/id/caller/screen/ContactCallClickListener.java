/*
 * Places a call when a favourite row is tapped. The row's position, stored as the tag of its click
 * area, selects the contact in the shared cursor. A second query then fetches every phone row of
 * that contact. A single number is called at once. With several, a number saved under
 * "default_number" plus the contact id is called; without one, a dialog lists the numbers and
 * passes the pick to DefaultNumberDialogListener.
 */
package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import java.util.ArrayList;

class ContactCallClickListener implements View.OnClickListener {
    final Cursor cursor;
    final ContactViewHolder holder;
    final FavoritesAdapter adapter;
    final Context context;

    ContactCallClickListener(FavoritesAdapter adapter, Cursor cursor, ContactViewHolder holder, Context context) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // The cursor is shared by all rows, so it must be moved to this row's position before any
        // column is read.
        cursor.moveToPosition((Integer) holder.clickArea.getTag());
        final String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
        final Cursor numbers = adapter.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
        // Zero or one phone rows take the else branch, which calls the first row.
        if (numbers.getCount() > 1) {
            // Is there a default number already set?
            String defaultNumber = adapter.defaultPrefs.getString("default_number" + contactId, "empty");
            // "empty" means no saved default; UnfavoriteRunnable writes it back when a contact is
            // unstarred.
            if (!defaultNumber.equals("empty")) {

                // yes -- use the default one
                numbers.moveToFirst();
                defaultNumber = numbers.getString(numbers.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                // A saved value exists here, so getString returns it, and the first row's number
                // read above is only the fallback.
                adapter.callNumber(adapter.defaultPrefs.getString("default_number"
                        + contactId, defaultNumber));

            } else {

                ArrayList<String> numberArray = new ArrayList<>();
                // A fresh query cursor sits before its first row, so moveToNext visits each row
                // starting with the first.
                while (numbers.moveToNext()) {
                    String n = numbers.getString(numbers.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                    numberArray.add(n);
                }

                CharSequence[] tempNumbers = numberArray.toArray(
                        new CharSequence[numberArray.size()]);
                // Starts false for each dialog; DefaultCheckedChangeListener sets it from a check
                // box, and DefaultNumberDialogListener reads it to decide whether to save the
                // pick.
                adapter.rememberChoice = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Tap to Call").setItems(tempNumbers,
                        new DefaultNumberDialogListener(this, contactId, tempNumbers));
                builder.setView(adapter.buildDialogView());
                AlertDialog dialog = builder.create();
                dialog.show();
            }


        } else {
            numbers.moveToFirst();
            final String number = numbers.getString(numbers.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));

            adapter.callNumber(number);
        }
        // Closed after every branch; the dialog holds the numbers in its own array, so it does not
        // need this cursor.
        numbers.close();

    }
}
