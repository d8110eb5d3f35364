/*
 * Opens the link of the row at the position fixed when getView bound it, through an ACTION_VIEW
 * intent. First it records that row's map as the adapter's current item.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;

class MoreAppItemClickListener implements View.OnClickListener {
	final MoreAppsAdapter adapter;
	final int             position;

	MoreAppItemClickListener(MoreAppsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}



	@Override
	public void onClick(View view) {
		adapter.currentItem = (HashMap) adapter.items.get(position);
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse((String)adapter.currentItem.get(adapter.linkKey)));
		adapter.context.startActivity(browserIntent);
	}
}
