/*
 * Holds one matching run: the friends to match, the screen's contact id copied at construction,
 * and an empty match list. Constructing it at once starts a MatchContactsTask that fills the
 * matches.
 */
package call.love.pink.id.caller.screen;

import java.util.ArrayList;

class FriendMatcher
{

    ArrayList friends;
    ArrayList matches;
    final ListOfFacebookFriend screen;
    String contactId;

    public FriendMatcher(ListOfFacebookFriend listoffacebookfriend, ArrayList arraylist)
    {
        screen = listoffacebookfriend;
        contactId = listoffacebookfriend.contactId;
        matches = new ArrayList();
        friends = arraylist;
        (new MatchContactsTask(this)).execute(new Object[0]);
    }
}
