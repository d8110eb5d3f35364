/*
 * Compares one phone contact's structured name against the collected Facebook friends in the
 * background, then shows the result on the friend list screen. doInBackground reads the contact's
 * name row and adds at most one strong or weak match per friend, in list order. onPostExecute, on
 * the UI thread, builds the adapter from the matches and all friends, attaches a search watcher,
 * shows the list and dismisses the progress dialog.
 */
package call.love.pink.id.caller.screen;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class MatchContactsTask extends AsyncTask
{

    /**
     * Shared with FriendMatcher; its matches list is filled in the background and read only
     * afterwards, in onPostExecute.
     */
    final FriendMatcher matcher;

    MatchContactsTask(FriendMatcher friendmatcher)
    {
        matcher = friendmatcher;
    }

    protected Object doInBackground(Object params[])
    {
        try
        {
            // A non-numeric contactId or a failed query ends the background work with no matches.
            // onPostExecute still runs and shows an empty list.
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(matcher.contactId));
            // The contact's data directory; filtering on the structured-name mimetype leaves only
            // its name rows.
            Uri dataUri = Uri.withAppendedPath(uri, "data");
            Cursor cursor = matcher.screen.getContentResolver().query(dataUri, null, "mimetype=?", new String[] {
                "vnd.android.cursor.item/name"
            }, null);
            // Only the first name row is used; a contact with no name row yields no matches.
            if (cursor.moveToFirst())
            {
                ArrayList friends = matcher.friends;
                // In structured-name rows, data2 holds the given name, data3 the family name and
                // data1 the display name.
                String givenName = cursor.getString(cursor.getColumnIndex("data2"));
                String familyName = cursor.getString(cursor.getColumnIndex("data3"));
                String displayName = cursor.getString(cursor.getColumnIndex("data1"));
                int score = 0;
                for (int i = 0; i < friends.size(); i++)
                {
                    HashMap friend = (HashMap)friends.get(i);
                    String facebookName = (String)friend.get("facebook_name");
                    // Same full name, or same first and last name, is a strong match; same first name only is weak
                    if (facebookName.equals(displayName) || ((String)friend.get("first_name")).equals(givenName) && ((String)friend.get("last_name")).equals(familyName))
                    {
                        if (score < 100)
                            score = 0;
                        score += 100;

                        HashMap strongMatch = new HashMap();
                        strongMatch.put("ref", "strong");
                        strongMatch.put("facebook_name", friend.get("facebook_name"));
                        strongMatch.put("name", displayName);
                        // Every match carries the same contact id; matches differ by
                        // facebook_name, image and myId.
                        strongMatch.put("contact_id", matcher.contactId);
                        strongMatch.put("image", friend.get("image"));
                        strongMatch.put("myId", friend.get("myId"));
                        matcher.matches.add(strongMatch);
                    } else
                    if (((String)friend.get("first_name")).equals(givenName))
                    {
                        HashMap weakMatch = new HashMap();
                        weakMatch.put("ref", "weak");
                        weakMatch.put("facebook_name", friend.get("facebook_name"));
                        weakMatch.put("name", displayName);
                        weakMatch.put("contact_id", matcher.contactId);
                        weakMatch.put("image", friend.get("image"));
                        weakMatch.put("myId", friend.get("myId"));
                        matcher.matches.add(weakMatch);
                    }
                }
            }
            cursor.close();
        }
        catch (Exception exception)
        {
            return null;
        }
        return null;
    }

    protected void onPostExecute(Object result)
    {
        super.onPostExecute(result);
        // The adapter receives the matches, the full friend list and the contact id.
        matcher.screen.adapter = new FriendMatchAdapter(matcher.screen, matcher.matches, matcher.friends, matcher.contactId);
        matcher.screen.friendListView.setAdapter(matcher.screen.adapter);
        matcher.screen.searchEditText.addTextChangedListener(new FriendSearchTextWatcher(this));
        matcher.screen.friendListView.setVisibility(View.VISIBLE);
        // Dismissal relies on FriendsGraphCallback having set progressDialog before it started the
        // matcher.
        matcher.screen.progressDialog.dismiss();
    }
}
