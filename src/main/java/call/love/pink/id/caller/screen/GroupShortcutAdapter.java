/*
 * Backs a list of group names in which each row's add button creates a launcher shortcut for that
 * group. names and groupIds are parallel lists indexed by row position, and rows are recycled with
 * a GroupViewHolder kept as the view tag. The instance addShortcut builds an intent that opens
 * Starting_Activity with the group id; the static addShortcut wraps it in an install-shortcut
 * broadcast. release drops references and clears both lists.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class GroupShortcutAdapter extends BaseAdapter
{
	ArrayList names;
	ArrayList groupIds;
	Context context;
	
	LayoutInflater inflater;
	
	ThemeManager themeManager;
	Resources resources;
	
	public GroupShortcutAdapter(ArrayList names,  ArrayList groupIds, Context context)
	{
		this.names = names;
		this.groupIds = groupIds;
		this.context = context;
		
		inflater = LayoutInflater.from(context);
		themeManager = new ThemeManager(context);
		resources = themeManager.getResources();
	}
	
	@Override
	public int getCount() 
	{
		return(names.size());
	}

	@Override
	public Object getItem(int position)
	{
		return(null);
	}

	@Override
	public long getItemId(int position) 
	{
		return(0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		GroupViewHolder holder; 
		
		// A row is inflated only when no recycled view is given, so its holder and theming are
		// created once per inflated view.
		if(convertView == null) 
        {
			view = inflater.inflate(R.layout.icon_creater_grouplist_each_view, parent, false);
			
			holder = new GroupViewHolder(GroupShortcutAdapter.this, view);

            view.setTag(holder);
        }
		else
		{
			view = convertView;
        	holder = (GroupViewHolder)view.getTag();
		}	
		
		holder.title.setText((CharSequence) names.get(position));
        
        // A fresh listener is set on every bind because a recycled row may now show a different
        // position.
        holder.addButton.setOnClickListener(new GroupItemClickListener(GroupShortcutAdapter.this, position));
		  
		return(view);
	}
	
	final void addShortcut(String groupName, int resource, int groupId, Bitmap image) 
	{
        final Intent shortcutIntent = new Intent(context.getApplicationContext(), Starting_Activity.class);
       
	    // Starting_Activity receives GoTo with the value GoToContacts, and ShortcutGroup with the
	    // group id.
	    shortcutIntent.putExtra("GoTo", "GoToContacts");
	    shortcutIntent.putExtra("ShortcutGroup", groupId);
	    addShortcut(context, shortcutIntent, groupName, resource, image);
	}
	
	/**
	 * Sends the launcher broadcast that adds shortcutIntent under groupName; Icon_Create's
	 * shortcuts come here too.
	 */
	static void addShortcut(Context context, Intent shortcutIntent, String groupName, int resource, Bitmap image)
	{
	    shortcutIntent.setAction(Intent.ACTION_MAIN);
	    
		final Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, groupName);
		
		// With a null image, no icon extra is added at all.
		if(image != null)
		{
		    int custom_width = 256;
		    int custom_height = 256;
		    int current_width = image.getWidth();
		    int current_height = image.getHeight();
		    
		    // Example: a 512x300 bitmap exceeds 256, so it is scaled to 256x256 without keeping
		    // its aspect ratio and sent as the icon bitmap; a 200x200 bitmap sends the drawable
		    // resource instead.
		    if(current_width > custom_width || current_height > custom_height)
		    {
		        ByteArrayOutputStream stream = new ByteArrayOutputStream();
		        image = Bitmap.createScaledBitmap(image, custom_width, custom_height, true);
		        
		        image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		  
		        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, image);
		    } 
		    else
		    {
		        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,  Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), resource));
		    }
		}
		
		// The install-shortcut action goes out as a broadcast from the application context, so the
		// supplied context is not held by the broadcast.
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		
		context.getApplicationContext().sendBroadcast(intent);
		
		Toast.makeText(context, "\"" + groupName + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
	}
	
	public void release() 
	{
		// Any exception is swallowed, for example on a second call once themeManager is null; the
		// cleared lists are the same objects the constructor received.
		try
		{
			context = null;
			themeManager.release();
			themeManager = null;
			resources = null;
			
			groupIds.clear();
			names.clear();
		}
		catch(Exception e)
		{
		}
	}
}
