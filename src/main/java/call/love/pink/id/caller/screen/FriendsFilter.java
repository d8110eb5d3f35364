/*
 * Filters the adapter's friend maps by a case-insensitive substring match on their facebook_name
 * value. Android runs performFiltering on a worker thread, and publishResults then replaces the
 * adapter's filteredFriends list on the UI thread and refreshes the views; an empty query restores
 * allFriends.
 */
package call.love.pink.id.caller.screen;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

class FriendsFilter extends Filter
{
	final FriendMatchAdapter adapter;
	
	FriendsFilter(FriendMatchAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint)
	{
		String filterString = constraint.toString().toLowerCase();	
		String filterableString;
    	
        // The lowercased query is also stored on the adapter, so the adapter keeps the text of the
        // latest filter.
        adapter.filterText = filterString;
        
        FilterResults results = new FilterResults();
        
        // Example: the query "Ann" becomes "ann", which keeps "Joanna Smith" and drops "Bob Lee".
        if(!adapter.filterText.equals(""))
        {
	        final ArrayList<HashMap<String, String>> filteredFriends = new ArrayList<HashMap<String, String>>();
	        HashMap<String, String> friend;
	        
	        // Matches come from friends, while an empty query falls back to allFriends.
	        for(int i = 0; i < adapter.friends.size(); i++)
	        {
	        	friend = (HashMap<String, String>) adapter.friends.get(i);
	        	
	        	filterableString = friend.get("facebook_name");
	        	
	            if(filterableString.toLowerCase().contains(adapter.filterText.toLowerCase()))
	            {
	            	filteredFriends.add(friend);
	            }
	        }
	        
	        results.values = filteredFriends;
	        results.count = filteredFriends.size();
        }
        else
        {
        	// The allFriends list itself is published, not a copy.
        	results.values = adapter.allFriends;
            results.count = adapter.allFriends.size();
        }
              
        return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results)
	{      
        adapter.filteredFriends = (ArrayList<HashMap<String, String>>) results.values;
        adapter.notifyDataSetChanged();
	}
}
