/*
 * Handles a successful app-list response. It closes the loading dialog first, then copies each
 * entry of the "Application" JSON array into a map on the activity's shared items list, and binds
 * a new MoreAppsAdapter over that list to the list view.
 */
package call.love.pink.id.caller.screen;

import android.widget.ListView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListResponseListener implements com.android.volley.Response.Listener {
	final MoreAppsLoadTask task;

	AppListResponseListener(MoreAppsLoadTask task) {
		this.task = task;
	}



	@Override
	public void onResponse(Object response) {
		task.dismissLoading(null);
		parseApps((JSONObject)response);
	}


	public void parseApps(JSONObject response) {
		try {
			final JSONArray jsonArray = response.getJSONArray("Application");

			for (int i = 0; i < jsonArray.length(); i++)  {
				final JSONObject jsonObject = jsonArray.getJSONObject(i);
				final HashMap item = new HashMap();
				// The match ignores case, so an entry whose package equals the activity's own
				// package name in any letter case is left out.
				if (!task.activity.packageName.equalsIgnoreCase(jsonObject.getString("package"))) {
					item.put("name", jsonObject.getString("name"));
					item.put("link", jsonObject.getString("link"));
					item.put("icon", jsonObject.getString("icon"));
					item.put("subtitle", jsonObject.getString("subtitle"));
					task.activity.items.add(item);
				}
			}

			task.activity.listView = (ListView) task.activity.findViewById(R.id.listview);
			task.activity.adapter = new MoreAppsAdapter(task.activity, task.activity.items);
			task.activity.listView.setAdapter(task.activity.adapter);
		}
		catch (JSONException e) {
			// A malformed entry or missing key stops the loop here. Maps added before it stay in
			// items, but the list view gets no adapter, because the binding lines above are
			// skipped.
			e.printStackTrace();
		}
	}
}
