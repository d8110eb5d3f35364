/*
 * Helps with dual-SIM handling. attachPhoneAccount adds the telecom phone account for a SIM slot
 * to an intent, detectSims starts the background SimDetectTask, and invokeSimMethod calls a
 * per-slot TelephonyManager method by reflection on that task's behalf.
 */
package call.love.pink.id.caller.screen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

public class SimHelper 
{
	public void attachPhoneAccount(Intent intent, int id)
	{
		// Applies to API 21 and up; on older releases the intent is left unchanged.
		if(Build.VERSION.SDK_INT > 20)
		{	
			try
			{	
				// getSubId is called through reflection with the slot id. Its result is a long[]
				// before API 22 and an int[] from then on; only the first entry is used.
				Method getSubIdMethod = SubscriptionManager.class.getDeclaredMethod("getSubId", new Class[] { int.class });
				
				getSubIdMethod.setAccessible(true);
				
				// getSubId is static, so the receiver passed to invoke is ignored.
				Object subIds = getSubIdMethod.invoke(SubscriptionManager.class, new Object[] {id}); 
				
			    long subscriptionId = subIds instanceof int[] ? ((int[]) subIds)[0] : ((long[]) subIds)[0];
			    
			    ComponentName componentName = new ComponentName("com.android.phone", "com.android.services.telephony.TelephonyConnectionService");
			    // The subscription id becomes the account id string; for example, subscription 3
			    // gives the id "3".
			    PhoneAccountHandle handle = new PhoneAccountHandle(componentName, String.valueOf(subscriptionId));
			    
			    intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", handle);
			} 
			catch(Exception ex)
			{
			    // Any failure is only logged, and the intent is left without the account extra.
			    Log.e("_!Fail", " " + ex);
			}
		}
	}

	public void detectSims(Context context)
	{
		new SimDetectTask(this, context).execute();
	}

	final String invokeSimMethod(Context context, String methodName, int slotID) throws SimLookupException
	{
	    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	    String result = null;
	    
	    try
	    {
	        // Using the runtime class finds methods added by a vendor subclass; getMethod finds
	        // public methods only, inherited ones included.
	        Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());
	        Class<?>[] parameter = new Class[1];
	        
	        parameter[0] = int.class;
	        
	        Method simMethod = telephonyClass.getMethod(methodName, parameter);
	        Object[] arguments = new Object[1];
	        
	        arguments[0] = slotID;
	        
	        Object value = simMethod.invoke(telephonyManager, arguments);	      
	        
	        // A null return gives null instead of throwing, so callers do not fall back to another
	        // method.
	        if(value != null) 
	        {
	             result = value.toString();
	        }
	    }
	    catch(Exception e)
	    {
            e.printStackTrace();
            
            // Every reflection failure, including an exception thrown inside the invoked method,
            // becomes a SimLookupException whose message is the method name.
            throw new SimLookupException(this, methodName);
	    }
	    
	    return(result);
	}
}
