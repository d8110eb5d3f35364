/*
 * Parses the Graph response for the friend loader and keeps exactly one friend, the one at
 * position offset among all entries that have a real (non-silhouette) picture. It walks
 * invitable_friends first and then friends, sharing the owner's count across both lists. The kept
 * friend's picture URL is then handed to ImageDownloadTask for the owner's adapter.
 */
package call.love.pink.id.caller.screen;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class FriendsResponseHandler implements GraphRequest.GraphJSONObjectCallback 
{
	final FriendsLoader owner;
	
	FriendsResponseHandler(FriendsLoader owner)
	{
		this.owner = owner;
	}
	 
    public void onCompleted(JSONObject response, GraphResponse graphResponse) 
    {
        // When the response carries any Graph error, nothing is parsed and no download starts.
        if(graphResponse.getError() == null)
        {
        	HashMap<String, String> friendInfos;
            		
            String name;
            String first_name;
            String last_name;
            String url;
            
            try
            {
	            // Example with offset 2: invitable has A (photo), B (silhouette), C (photo), and
	            // friends has D (photo); A and C take counts 0 and 1, B is skipped, and D matches
	            // count 2, so D is kept.
	            JSONObject object = response.getJSONObject("invitable_friends");
	            JSONArray friends_json = object.getJSONArray("data");
	            int j = 0;
	            int amount = friends_json.length();

	            for(j = 0; j < amount; j++)
	            {
		            // A missing field throws before count++ runs, so a malformed entry is skipped
		            // without being counted.
		            try
	            	{
		        		friendInfos = new HashMap<String, String>();
		        		
		            	JSONObject friend_json = friends_json.getJSONObject(j);
		            	
			        	name = friend_json.getString("name");
			            first_name = friend_json.getString("first_name");
			            last_name = friend_json.getString("last_name");
		        		
		            	JSONObject picture = friend_json.getJSONObject("picture");
		            	picture = picture.getJSONObject("data");
		            	
		            	url = picture.getString("url");
		            	
		            	if(!picture.getBoolean("is_silhouette"))
		            	{
		            		// only the friend at the requested position among those with a real picture is kept
		            		if(owner.offset == owner.count)
			            	{
				            	friendInfos.put("first_name", first_name);
	        					friendInfos.put("last_name", last_name);	 
	        					friendInfos.put("facebook_name", name);
	        					friendInfos.put("image", url);
					            
					            owner.friends.add(friendInfos);
			            	}
			    			
		            		owner.count++;
		            	}
	            	}
	            	catch(Exception w)
	            	{
	            		w.printStackTrace();
	            	}
	            }
            }
            catch(Exception k)
            {
            } 
            
            // When the friends list is absent, its exception is swallowed and only the result from
            // invitable_friends remains.
            try
            {
            	JSONObject object = response.getJSONObject("friends");
	            JSONArray friends_json = object.getJSONArray("data");
	            
	            int j = 0;
	            int amount = friends_json.length();
	            
	            for(j = 0; j < amount; j++)
	            {
	            	try
	            	{
		        		friendInfos = new HashMap<String, String>();
		        		
		            	JSONObject friend_json = friends_json.getJSONObject(j);
		            	
		            	name = friend_json.getString("name");
		            	first_name = friend_json.getString("first_name");
			            last_name = friend_json.getString("last_name");
		        		
		            	JSONObject picture = friend_json.getJSONObject("picture");
		            	picture = picture.getJSONObject("data");
		            	
		            	url = picture.getString("url");			            		
		            	
		            	if(!picture.getBoolean("is_silhouette"))
		            	{
		            		if(owner.offset == owner.count)
			            	{
				            	friendInfos.put("first_name", first_name);
	        					friendInfos.put("last_name", last_name);	
	        					friendInfos.put("facebook_name", name);
	        					friendInfos.put("image", url);
					            
					            owner.friends.add(friendInfos);
			            	}
			    			
		            		owner.count++;
		            	}
	            	}
	            	catch(Exception w)
	            	{
	            		w.printStackTrace();
	            	}
	            }	            
            }
            catch(Exception k)
            {
            } 
            
            // Only the first kept friend is used; when nothing matched, get(0) throws, the
            // exception is logged and no download starts.
            try
            {
            	friendInfos = (HashMap<String, String>) owner.friends.get(0);
        		new ImageDownloadTask(owner.adapter).execute(friendInfos.get("image"));            	
            }
            catch(Exception j)
            {
            	j.printStackTrace();
            }
        }
    }    
}
