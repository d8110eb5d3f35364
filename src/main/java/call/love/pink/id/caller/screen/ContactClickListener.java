/*
 * Handles a tap on a row of the all-contacts list. It builds the contact's lookup URI from the
 * row's cursor, then either adds that contact to favorites when a favorite pick is pending or
 * opens the contact detail screen.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

class ContactClickListener implements AdapterView.OnItemClickListener {
    final ContactListFragment fragment;

    ContactClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        EventLogger.logEvent(fragment.getString(R.string.contact_detail_click), fragment.getString(R.string.contact_detail_from), "All contacts", Starting_Activity.tracker);

        // Columns 0 and 1 are _ID and LOOKUP_KEY in both query projections, so the lookup URI is
        // built the same way in either name mode.
        Cursor cursor = fragment.adapter.getCursor();
        cursor.moveToPosition(position);
        Uri lookupUri;
        String contactName;
        if (fragment.displayByLastName) {
            lookupUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));
        } else {
            lookupUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));
        }
        // The favorite-pick flag is one-shot: it is cleared before use so the next tap opens
        // details again, and the pager then returns to page 0.
        if (ActionFlags.pickingFavorite) {
            ActionFlags.pickingFavorite = false;
            contactName = "" + ContactNameLookup.getContactName(fragment.getActivity().getApplicationContext(), lookupUri);
            if (!contactName.equals("")) {
                ContactNameLookup.addToFavorites(fragment.getActivity().getApplicationContext(), contactName);
                contactName = contactName + " Added to favorite";
                Toast.makeText(fragment.getActivity().getApplicationContext(), contactName, Toast.LENGTH_SHORT).show();
            }
            Starting_Activity.pager.setCurrentItem(0);
        } else {
            Intent detailIntent = new Intent(fragment.getActivity(), ContactDetailActivity.class);
            detailIntent.setData(lookupUri);
            detailIntent.putExtra("backlabel", "Contacts");
            fragment.startActivity(detailIntent);
            // Setting openingDetail tells ContactsHostFragment.onPause, when the search is
            // focused, to keep the search expanded instead of clearing its text.
            ContactsHostFragment.openingDetail = true;
            fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        }
    }
}
