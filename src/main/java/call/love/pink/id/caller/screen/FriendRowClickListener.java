/*
 * On a tap, shows the adapter's progress dialog, then builds a FriendsLoader with the adapter, the
 * friend's "myId" as an int and the friend's "ref" value.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

import java.util.HashMap;

/**
 * A tapped friend: fetches that friend's picture and saves it as the contact's photo.
 */
class FriendRowClickListener implements View.OnClickListener {

    final FriendMatchAdapter adapter;
    final HashMap<String, String> friend;

    FriendRowClickListener(FriendMatchAdapter adapter, HashMap<String, String> friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View view) {
        adapter.progressDialog.show();
        // "myId" must hold a decimal integer; null or other text makes Integer.parseInt throw
        // NumberFormatException.
        new FriendsLoader(adapter, Integer.parseInt(friend.get("myId")), friend.get("ref"));
    }
}
