/*
 * Fetches the signed-in user's Facebook friends with a Graph API me request, which starts as soon
 * as the loader is constructed. FriendsResponseHandler handles the response asynchronously: it
 * fills friends and uses offset and count to keep a single friend.
 */
package call.love.pink.id.caller.screen;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import java.util.ArrayList;

class FriendsLoader 
{     
    final FriendMatchAdapter adapter;
    
    ArrayList friends;
    
    String label;
    
    int count;
    int offset;
    
    public FriendsLoader(FriendMatchAdapter adapter, int position, String ref) 
    {
    	this.adapter = adapter;
    	
    	friends = new ArrayList();
		label = ref;
		offset = position;
		count = 0;
			
        loadFriends();
    }   

    public void loadFriends() 
    {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new FriendsResponseHandler(FriendsLoader.this));

        Bundle parameters = new Bundle();
        // Requests both invitable_friends and friends, each capped at 50000 entries, with 720x720
        // pictures.
        parameters.putString("fields", "invitable_friends.limit(50000){first_name,last_name,middle_name,name,picture.width(720).height(720),id},friends.limit(50000){first_name,last_name,middle_name,name,picture.width(720).height(720),id}");
        
        request.setParameters(parameters);
        request.executeAsync();
    }
}
