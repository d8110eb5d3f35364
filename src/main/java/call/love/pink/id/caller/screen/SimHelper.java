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

/**
 * Reaches SIM and subscription details through reflection so that dual-SIM devices can be handled.
 */
public class SimHelper 
{
	public void attachPhoneAccount(Intent intent, int id)
	{
		// Only applies on API 21 and above, where PhoneAccountHandle exists.
		if(Build.VERSION.SDK_INT > 20)
		{	
			try
			{	
				// getSubId is called through reflection with the slot id. Its result is a long[]
				// before API 22 and an int[] from then on; only the first entry is used.
				Method getPhoneAccountIdMethod = SubscriptionManager.class.getDeclaredMethod("getSubId", new Class[] { int.class });
				
				getPhoneAccountIdMethod.setAccessible(true);
				
				Object getPhoneAccountObj = getPhoneAccountIdMethod.invoke(SubscriptionManager.class, new Object[] {id}); 
				
			    long _phoneAccountId = getPhoneAccountObj instanceof int[] ? ((int[]) getPhoneAccountObj)[0] : ((long[]) getPhoneAccountObj)[0];
			    
			    // The handle names the platform telephony connection service and uses the
			    // subscription id as its account id.
			    ComponentName componentName = new ComponentName("com.android.phone", "com.android.services.telephony.TelephonyConnectionService");
			    PhoneAccountHandle handle = new PhoneAccountHandle(componentName, String.valueOf(_phoneAccountId));
			    
			    intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", handle);
			} 
			catch(Exception ex)
			{
			    // On any reflection failure the error is logged, and the intent keeps no account
			    // handle.
			    Log.e("_!Fail", " " + ex);
			}
		}
	}

	public void detectSims(Context context)
	{
		SimDetectTask get_availability = new SimDetectTask(this, context);
		get_availability.execute();
	}

	/**
	 * Calls a TelephonyManager method by name with a single int slot argument. It returns that
	 * method's result as text, or null. Any failure becomes SimLookupException carrying the method
	 * name.
	 */
	final String invokeSimMethod(Context context, String methodName, int slotID) throws SimLookupException
	{
	    TelephonyManager m_telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	    String result = null;
	    
	    try
	    {
	        // Uses the runtime class, so methods added by a vendor subclass can be found.
	        Class<?> telephonyClass = Class.forName(m_telephonyManager.getClass().getName());
	        Class<?>[] parameter = new Class[1];
	        
	        parameter[0] = int.class;
	        
	        Method getGeminiPhoneId = telephonyClass.getMethod(methodName, parameter);
	        Object[] obParameter = new Object[1];
	        
	        obParameter[0] = slotID;
	        
	        Object ob_phone = getGeminiPhoneId.invoke(m_telephonyManager, obParameter);	      
	        
	        if(ob_phone != null) 
	        {
	             result = ob_phone.toString();
	        }
	    }
	    catch(Exception e)
	    {
            e.printStackTrace();
            
            throw new SimLookupException(this, methodName);
	    }
	    
	    return(result);
	}
}
