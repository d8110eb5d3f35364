/*
 * Holds one group row's views, looked up once when the row is inflated, and applies theme colours
 * and drawables from the adapter's ThemeManager to them. Styling is done only in the constructor,
 * so recycled rows keep the theme they got at inflation.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder
{
	final GroupShortcutAdapter adapter;
	
	TextView title;
	ImageView icon;
	Button addButton;
	View divider;

    public GroupViewHolder(GroupShortcutAdapter adapter, View view)
    {
    	this.adapter = adapter;
    	
        title = (TextView)view.findViewById(R.id.textView1);
        title.setTextColor(adapter.themeManager.getColor("common_text_color", adapter.resources));

        icon = (ImageView) view.findViewById(R.id.group_shortcut_image);
        icon.setImageDrawable(adapter.themeManager.getDrawable("group_shortcut", adapter.resources));
        
        addButton = (Button) view.findViewById(R.id.group_shortcut_btn);
        addButton.setBackground(adapter.themeManager.getDrawable("icon_creater_add_button", adapter.resources));
   
        divider = view.findViewById(R.id.group_shortcut_divider);
        divider.setBackgroundColor(adapter.themeManager.getColor("divider_color", adapter.resources));
    }
}
