/*
 * Binds the shared list of app maps to list rows. Each getView inflates a row, colours its texts
 * and divider with theme colours looked up by name, fills the texts, starts an IconLoadTask for
 * the icon URL and attaches a click listener that opens the link. The view and map fields hold
 * only the last bound row.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreAppsAdapter extends BaseAdapter{
	Context context;
	ArrayList items;
	TextView nameView;
	TextView subtitleView;
	ImageView iconView;
	View dividerView;
	LayoutInflater inflater;
	HashMap currentItem = new HashMap();
	String nameKey = "name";
	String linkKey = "link";
	String iconKey = "icon";
	String subtitleKey = "subtitle";
	ThemeResourceManager themeHelper;
	Resources resources;

	public MoreAppsAdapter(Context c, ArrayList items) {
		this.context = c;
		this.items = items;
		this.themeHelper = new ThemeResourceManager(c);
		resources = themeHelper.getResources();
	}



	public int getCount() {
		return items.size();
	}


	public Object getItem(int position) {
		// getItem always returns null and getItemId always 0; the click listener reads maps
		// straight from items instead.
		return null;
	}


	public long getItemId(int position) {

		return 0;
	}


	public View getView(final int position, View convertView, ViewGroup parent) {

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is never reused, so every call inflates a new row and starts a new icon
		// download, even for a row scrolled back into view.
		View row = inflater.inflate(R.layout.moreapps_list_item, parent, false);

		currentItem = (HashMap) items.get(position);

		nameView = (TextView) row.findViewById(R.id.name);
		nameView.setTextColor(themeHelper.getColor("more_app_txt", resources));

		subtitleView = (TextView) row.findViewById(R.id.subtitle);
		subtitleView.setTextColor(themeHelper.getColor("more_app_subtext", resources));

		dividerView = row.findViewById(R.id.blackV);
		dividerView.setBackgroundColor(themeHelper.getColor("divider_color", resources));

		iconView = (ImageView) row.findViewById(R.id.icon);

		nameView.setText((String)currentItem.get(nameKey));
		subtitleView.setText((String)currentItem.get(subtitleKey));

		new IconLoadTask(this, iconView).execute((String)currentItem.get(iconKey));

		row.setOnClickListener(new MoreAppItemClickListener(this, position));

		return row;
	}

	/**
	 * Drops the context and theme references and clears the icon of the last bound row. Any
	 * exception is swallowed, for example when called a second time with themeHelper already null,
	 * or before any row was bound.
	 */
	public void release() {
		try {
			context = null;
			themeHelper.release();
			themeHelper = null;
			resources = null;
			iconView.setImageBitmap(null);
		} catch(Exception e) {
		}
	}
}
