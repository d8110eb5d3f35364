/*
 * Decides in the background whether the device has two SIM slots and, when it does, writes
 * dual-SIM flags to the settings preferences. Above API 21 it reads the maximum active
 * subscription count. On older releases it probes TelephonyManager through
 * SimHelper.invokeSimMethod with a series of per-slot method names. onPostExecute only checks
 * whether secondSimId ended up non-null.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

class SimDetectTask extends AsyncTask<Object, Object, Object>
{
	final SimHelper owner;
	
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the UI thread
	 * after the background work ends.
	 */
	String firstSimId = null;
	String secondSimId = null;
	
	Context context;
	
	public SimDetectTask(SimHelper owner, Context context)
	{
		super();
		this.owner = owner;
		
		this.context = context;
	}
		
	protected Object doInBackground(Object... args) 
	{
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        
        
        // This means API 22 and up, where SubscriptionManager.from and
        // getActiveSubscriptionInfoCountMax exist; any exception leaves both ids null.
        if(Build.VERSION.SDK_INT > 21)
        {
        	try
        	{
        		SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
        		int sims = subscriptionManager.getActiveSubscriptionInfoCountMax();
        		
        		// "notNull" only marks presence and is never read. A count other than 1 or 2
        		// leaves both ids null, so the device is not marked dual.
        		if(sims == 1)
        		{
        			firstSimId = "notNull";
        		}
        		else
        		{
        			if(sims == 2)
        			{
    	        		firstSimId = "notNull";
    	        		secondSimId = "notNull";
        			}
        		}
        	}
        	catch(Exception e)
        	{
        	}
        }
        else
        {
        	// This value is replaced by the first probe below unless that probe throws.
        	firstSimId = telephonyManager.getDeviceId();

            secondSimId = null;

            // older devices: try the vendor-specific per-slot methods one after another
            try
            {    
            	// A fallback pair runs only when the previous pair throws SimLookupException. A
            	// method that returns null does not throw, so if slot 1 gives null, secondSimId
            	// stays null and no fallback is tried.
            	firstSimId = owner.invokeSimMethod(context, "getDeviceId", 0);
    
            	secondSimId = owner.invokeSimMethod(context, "getDeviceId", 1);
            } 
            catch(SimLookupException e)
            {
            	e.printStackTrace();
                
            	try
            	{
            		firstSimId = owner.invokeSimMethod(context, "getDeviceIdGemini", 0);
                    
                	secondSimId = owner.invokeSimMethod(context, "getDeviceIdGemini", 1);
            	}
            	catch(SimLookupException es)
            	{
            		es.printStackTrace();
            		
            		try
                	{    
                		firstSimId = owner.invokeSimMethod(context, "getDeviceIdDs", 0);
                        
                    	secondSimId = owner.invokeSimMethod(context, "getDeviceIdDs", 1);
                	}
                	catch(SimLookupException es2)
                	{
                		es2.printStackTrace();
                		
                		try
                    	{    
                    		firstSimId = owner.invokeSimMethod(context, "getSimSerialNumberGemini", 0);
                            
                        	secondSimId = owner.invokeSimMethod(context, "getSimSerialNumberGemini", 1);
                    	}
                    	catch(SimLookupException es3)
                    	{
                    		es3.printStackTrace();
                    	}
                	}
            	}
            }
        }
        
        return null;
    }

    @Override
    protected void onPostExecute(Object result) 
    {
        super.onPostExecute(result);  
        
        // Nothing is written when secondSimId is null, so flags already set to true are never
        // cleared here.
        if(secondSimId != null)
        {         
        	SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = prefs.edit();
	        
	        editor.putBoolean("mobile_is_dual", true);
	        editor.putBoolean("offondualsimservice", true);
			
			// commit writes synchronously on the UI thread.
			editor.commit();
        }
    }
}
