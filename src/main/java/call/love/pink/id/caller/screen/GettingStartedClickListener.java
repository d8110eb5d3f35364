/*
 * Closes the getting-started screen on a tap, after checking whether this package appears in the
 * secure setting that lists enabled notification listeners. Without access, it shows a toast and
 * opens the notification listener settings (API 18 and up) and leaves first_screen unchanged. With
 * access, or when the setting is null, it sets first_screen to false.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

class GettingStartedClickListener implements View.OnClickListener
{
	final Getting_start activity;
	
	GettingStartedClickListener(Getting_start activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View v)
	{
		if(Settings.Secure.getString(activity.getApplication().getContentResolver(), "enabled_notification_listeners")!=null)
    	{    
    		if(!Settings.Secure.getString(activity.getApplication().getContentResolver(), "enabled_notification_listeners").contains(activity.getApplication().getPackageName()))
    		{
    			// JELLY_BEAN_MR2 is API 18; below that, the activity only finishes.
    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
    			{
    				Toast.makeText(activity.getApplicationContext(), "To answer calls and to remove system missed calls, give notification access. ", Toast.LENGTH_LONG).show(); 
    	    		activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    	    		activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    			}
    			
    			activity.finish();
    		}
    		else
    		{
    			activity.finish();
    			
    			// first_screen is cleared only here and in the null-setting branch, so a user
    			// without access sees the screen again next time.
    			SharedPreferences.Editor editor = activity.prefs.edit();
	    		
	    		editor.putBoolean("first_screen", false);
	    		
	    		// commit writes synchronously on the UI thread.
	    		editor.commit();
    		}
    	}
    	else
    	{
    		activity.finish();

    		SharedPreferences.Editor editor = activity.prefs.edit();
    		
    		editor.putBoolean("first_screen", false);
    		
    		editor.commit();
    	}
	} 
}
