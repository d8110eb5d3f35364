/*
 * Handles the Graph API response holding a user's invitable friends and friends. On a response
 * without error it shows a "Matching.." dialog, turns each entry with a real picture into a map of
 * names, image URL and a running id, and appends it to the screen's friendList. Then it starts a
 * FriendMatcher over that list; the dialog stays open until MatchContactsTask dismisses it. On an
 * error response nothing is shown and no matching starts.
 */
package call.love.pink.id.caller.screen;

import android.app.ProgressDialog;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class FriendsGraphCallback
    implements GraphRequest.GraphJSONObjectCallback
{

    final ListOfFacebookFriend screen;

    FriendsGraphCallback(ListOfFacebookFriend listoffacebookfriend)
    {
        screen = listoffacebookfriend;
    }

    public void onCompleted(JSONObject jsonobject, GraphResponse graphresponse)
    {
        // The whole body is skipped when the response has an error, so the screen gets no dialog
        // and no matcher.
        if (graphresponse.getError() == null)
            try
            {
                // The dialog is stored on the screen because MatchContactsTask dismisses it
                // through this field once matching ends.
                screen.progressDialog = new ProgressDialog(screen, android.R.style.Theme_Material_Light_Dialog_Alert);
                screen.progressDialog.setMessage("Matching..");
                screen.progressDialog.show();
                JSONArray friendsArray;
                int i;
                JSONArray invitableArray;
                try
                {
                    // If "invitable_friends" or its "data" array is absent, the empty catch below
                    // skips this whole section and parsing moves on to "friends".
                    invitableArray = jsonobject.getJSONObject("invitable_friends").getJSONArray("data");
                    for (i = 0; i < invitableArray.length(); i++)
                    {
                        // Each entry has its own try, so one missing a name, first_name, last_name
                        // or picture field is logged and skipped while the rest are kept.
                        try
                        {
                            HashMap friendMap = new HashMap();
                            JSONObject friendJson = invitableArray.getJSONObject(i);
                            String facebookName = friendJson.getString("name");
                            String firstName = friendJson.getString("first_name");
                            String lastName = friendJson.getString("last_name");
                            JSONObject pictureData = friendJson.getJSONObject("picture").getJSONObject("data");
                            String imageUrl = pictureData.getString("url");
                            // Entries whose picture is a silhouette are dropped and do not advance
                            // the counter.
                            if (!pictureData.getBoolean("is_silhouette"))
                            {
                                friendMap.put("first_name", firstName);
                                friendMap.put("last_name", lastName);
                                friendMap.put("facebook_name", facebookName);
                                friendMap.put("image", imageUrl);
                                // myId is the counter as a decimal string, shared across both
                                // arrays: if the counter starts at 0 and three invitable friends
                                // are kept, they get "0", "1", "2" and the first kept friend below
                                // gets "3".
                                friendMap.put("myId", (new StringBuilder()).append(screen.friendCounter).append("").toString());
                                screen.friendCounter = screen.friendCounter + 1;
                                screen.friendList.add(friendMap);
                            }
                        }
                        catch (Exception exception)
                        {
                            exception.printStackTrace();
                        }
                    }

                }
                catch (Exception invitableException) { }
                try
                {
                    // Friends are appended after invitable friends with no check for duplicates,
                    // so a person in both arrays appears twice with different ids.
                    friendsArray = jsonobject.getJSONObject("friends").getJSONArray("data");
                    i = 0;
                    do
                    {
                        if (i >= friendsArray.length())
                            break;
                        try
                        {
                            HashMap friendMap = new HashMap();
                            // jsonobject is reused for each entry; the response itself is not read
                            // again after this point.
                            jsonobject = friendsArray.getJSONObject(i);
                            String facebookName = jsonobject.getString("name");
                            String firstName = jsonobject.getString("first_name");
                            String lastName = jsonobject.getString("last_name");
                            JSONObject pictureData = jsonobject.getJSONObject("picture").getJSONObject("data");
                            String imageUrl = pictureData.getString("url");
                            if (!pictureData.getBoolean("is_silhouette"))
                            {
                                friendMap.put("first_name", firstName);
                                friendMap.put("last_name", lastName);
                                friendMap.put("facebook_name", facebookName);
                                friendMap.put("image", imageUrl);
                                friendMap.put("myId", (new StringBuilder()).append(screen.friendCounter).append("").toString());
                                screen.friendCounter = screen.friendCounter + 1;
                                screen.friendList.add(friendMap);
                            }
                        }
                        catch (Exception friendException)
                        {
                            friendException.printStackTrace();
                        }
                        i++;
                    } while (true);
                }
                catch (Exception friendsException) { }
                // Matching starts even if both sections were missing, over whatever friendList
                // holds, which may be empty.
                new FriendMatcher(screen, screen.friendList);
            }
            catch (Exception exception)
            {
                // Reached if creating or showing the dialog or starting the matcher throws;
                // per-entry and per-section parse errors are caught earlier.
                exception.printStackTrace();
            }
    }
}
