/*
 * Lists Facebook friends for one contact. getCount, getItem and getView all read filteredFriends,
 * which starts as the matches list, so whatever list it holds is what the view shows. Each row
 * gets a FriendRowClickListener for its own friend. That listener shows progressDialog, which is
 * created once in the constructor.
 */
package call.love.pink.id.caller.screen;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the friends that match the contact (strong or weak); searching goes over all friends, an
 * empty search shows the matches again. Tapping a friend saves the friend's picture as the
 * contact's photo.
 */
class FriendMatchAdapter extends BaseAdapter {

    final ListOfFacebookFriend activity;
    final String contactId;
    /**
     * friends holds the constructor's friends argument, while allFriends and filteredFriends both
     * start as the same matches list object.
     */
    final ArrayList friends;
    final ArrayList allFriends;
    ArrayList<HashMap<String, String>> filteredFriends;
    String filterText = "";
    ProgressDialog progressDialog;

    FriendMatchAdapter(ListOfFacebookFriend activity, ArrayList matches, ArrayList friends, String contactId) {
        this.activity = activity;
        this.friends = friends;
        this.allFriends = matches;
        this.filteredFriends = matches;
        this.contactId = contactId;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Saving photo..");
    }

    @Override
    public int getCount() {
        return filteredFriends.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredFriends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id changes whenever the filtered list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every text and the listener are overwritten below, so
        // nothing carries over from its previous friend.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.facebook_friend_item, parent, false);
        HashMap<String, String> friend = filteredFriends.get(position);
        ((TextView) row.findViewById(R.id.friend_facebook_name)).setText(friend.get("facebook_name"));
        ((TextView) row.findViewById(R.id.friend_match)).setText(friend.get("ref") == null ? ""
                : friend.get("ref") + " match for " + friend.get("name"));
        // A new listener on each bind ties the row to its current friend.
        row.setOnClickListener(new FriendRowClickListener(this, friend));
        return row;
    }

    Filter getSearchFilter() {
        return new FriendsFilter(this);
    }

    /** Writes the photo into the contact's raw contacts, replacing a photo they already have. */
    void saveImage(byte[] image, long contactId) {
        // One contact can have several raw contacts, and each of them gets the photo.
        Cursor raw = activity.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.CONTACT_ID + " = ?",
                new String[]{String.valueOf(contactId)}, null);
        while (raw.moveToNext()) {
            String rawId = raw.getString(0);
            ContentValues values = new ContentValues();
            values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, image);
            String where = ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
            String[] args = {rawId, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE};
            // update returns the number of rows changed. 0 means that raw contact had no photo
            // row, so one is inserted with the same PHOTO value plus its raw contact id and MIME
            // type.
            if (activity.getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, where, args) == 0) {
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
        }
        raw.close();
    }
}
