/*
 * Deletes every call-log row whose number column equals the given number. The delete runs on the
 * caller's thread through the resolver passed in, not through the async handler.
 */
package call.love.pink.id.caller.screen;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.provider.CallLog;

public class CallLogQueryHandler extends AsyncQueryHandler {

	private String pendingNumber = null;

	public CallLogQueryHandler() {
		super(null);
	}

	public void deleteCallLog(ContentResolver contentResolver, String number) {
		contentResolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER + "=?", new String[] {number});
	}

}
