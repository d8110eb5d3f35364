/*
 * Filters the contact picker as the search text changes. Each change replaces the adapter's cursor
 * with a fresh phone-contact query sorted by display name.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.provider.ContactsContract;
import android.support.v7.widget.SearchView;

class ContactSearchListener implements SearchView.OnQueryTextListener {
    final MultiSelectContactActivity activity;

    ContactSearchListener(MultiSelectContactActivity activity) {
        this.activity = activity;
    }

    public boolean onQueryTextChange(String newText) {
        // Empty text or a single space shows every phone contact, while two spaces would still
        // search for "%  %".
        if (newText.length() <= 0 || (newText.equals(" "))) {
            this.activity.adapter.changeCursor(this.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, this.activity.projection, null, null, "display_name ASC"));
        } else {
            // match the typed text against name or number, passed as arguments rather than spliced into SQL
            String selection = "display_name like ? OR data1 like ?";
            // Typing ann gives %ann%, which matches ann anywhere in a name or a number.
            String pattern = "%" + newText + "%";
            this.activity.adapter.changeCursor(this.activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, this.activity.projection, selection, new String[]{pattern, pattern}, "display_name ASC"));
        }
        return false;
    }

    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
