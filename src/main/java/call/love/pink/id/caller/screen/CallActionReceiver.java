/*
 * Receives broadcasts for NotificationService and branches on the "command" extra. "clearall"
 * cancels the service's tracked notification and then broadcasts "read_notification".
 * "remove_own_notification" resets the missed-call counter and removes notification 9999.
 * "read_notification" marks new missed calls in the call log as read.
 */
package call.love.pink.id.caller.screen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.util.Log;

class CallActionReceiver extends BroadcastReceiver {
	final NotificationService service;

	CallActionReceiver(NotificationService service) {
		this.service = service;
	}



	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getStringExtra("command").equals("clearall")) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Log.d("_!Key", " = " + service.key);
				service.cancelNotification(service.key);
				// The broadcast carries the read_notification command, which the last branch of
				// this method handles.
				final Intent newIntent = new Intent(
						"call.love.pink.id.caller.screen.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
				newIntent.putExtra("command", "read_notification");
				service.sendBroadcast(newIntent);
			}
			else {
				// Below Jelly Bean MR2, a clearall command does nothing. This cancel uses the
				// older package, tag and id form, with id 1.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					service.cancelNotification(service.packageName, service.tag, 1);
					final Intent newIntent = new Intent(
							"call.love.pink.id.caller.screen.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
					newIntent.putExtra("command", "read_notification");
					service.sendBroadcast(newIntent);
				}
			}
		} else {
			if (intent.getStringExtra("command").equals(
					"remove_own_notification")) {
				// The counter is reset in the static field and in the "missedcall_counter"
				// preferences. commit writes synchronously, so the zero is stored before the
				// notification is cancelled.
				NotificationService.missedCallCount = 0;

				service.prefs = service.getApplicationContext().getSharedPreferences("missedcall_counter", Context.MODE_PRIVATE);
				service.prefsEditor = service.prefs.edit();
				service.prefsEditor.putInt("number_missed_call", 0).commit();

				service.notificationManager.cancel(9999);
			} else {
				if (intent.getStringExtra("command").equals("read_notification")) {
					ContentValues values = new ContentValues();

					values.put(android.provider.CallLog.Calls.NEW, 0);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						values.put(android.provider.CallLog.Calls.IS_READ, 1);
					}
					// Selects rows still flagged NEW = 1 whose TYPE is the missed-call type and
					// clears NEW. IS_READ is only set on ICE_CREAM_SANDWICH and later.
					String where = android.provider.CallLog.Calls.NEW + " = 1 AND " + android.provider.CallLog.Calls.TYPE + " = ?";
					service.getContentResolver().update(CallLog.Calls.CONTENT_URI, values, where, new String[] {Integer.toString(android.provider.CallLog.Calls.MISSED_TYPE)});

					ContentValues contentValues = new ContentValues ();

					contentValues.put (CallLog.Calls.IS_READ, true);

					context.getContentResolver ().update (
					    CallLog.Calls.CONTENT_URI,
					    contentValues,
					    where,
					    new String[] {Integer.toString(android.provider.CallLog.Calls.MISSED_TYPE)});

				    final Uri callLogs = CallLog.Calls.CONTENT_URI;
				    final ContentValues readValues = new ContentValues ();
				    readValues.put (CallLog.Calls.IS_READ, true);

				    // Only this last update is wrapped; an exception from it is printed and the
				    // receiver returns normally.
				    try {
					    service.getContentResolver ().update (
					        callLogs,
					            readValues,
					            where,
					            new String[]{ Integer.toString (CallLog.Calls.MISSED_TYPE) });
					} catch (Exception e) {
						e.printStackTrace();
				    }
				}
			}
		}
	}
}
