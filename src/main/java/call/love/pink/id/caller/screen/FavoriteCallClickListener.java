/*
 * Opens ContactDetailActivity for a tapped favourite row. The row's number is read from the shared
 * cursor at the click area's tagged position and resolved to a contact lookup key. The activity
 * gets the lookup URI plus extras for the number, the back label and the bottom bar; an empty key
 * shows a toast instead. The transition override and the adapter refresh run in either case.
 */
package call.love.pink.id.caller.screen;

import call.love.pink.id.caller.screen.util.ContactNameLookup;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

class FavoriteCallClickListener implements View.OnClickListener {
    final Cursor cursor;
    final ContactViewHolder holder;
    final FavoritesAdapter adapter;

    FavoriteCallClickListener(FavoritesAdapter adapter, Cursor cursor, ContactViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        cursor.moveToPosition((Integer) holder.clickArea.getTag());
        final String number = cursor.getString(
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        String lookupKey;
        Uri lookupUri = null;
        lookupKey = ContactNameLookup.getLookupKey(adapter.activity.getApplicationContext(), String.valueOf(number));
        // The URI is built before the key is checked, but it is used only in the branch that
        // starts the activity.
        lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
        if (lookupKey == "") {
            Toast.makeText(adapter.activity.getApplicationContext(), "Unable to find data!", Toast.LENGTH_SHORT).show();
        } else {

            Intent contactIntent = new Intent(adapter.activity.getApplicationContext(), ContactDetailActivity.class);
            contactIntent.setData(lookupUri);
            contactIntent.putExtra("number", number);
            contactIntent.putExtra("backlabel", "Favorites");
            contactIntent.putExtra("initbottom", "1");
            adapter.activity.startActivity(contactIntent);
        }
        // overridePendingTransition applies to the transition just requested, so it has to follow
        // startActivity.
        adapter.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        adapter.refresh();
    }
}
