/*
 * Runnable that deletes one number's missed calls. It hides the row, deletes the matching call-log
 * rows through the listener's context and queries the call log again with the fragment's
 * selection. It then posts SwapMissedCallsCursorRunnable with the new cursor to the UI thread.
 */
package call.love.pink.id.caller.screen;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;

class DeleteMissedCallsRunnable implements Runnable {
    final MissedCallDeleteClickListener listener;
	final Cursor                   cursor;
	/**
	 * Compared exactly against the NUMBER column, so a differently formatted copy of the same
	 * number is left in place.
	 */
	final String                   number;

	DeleteMissedCallsRunnable(MissedCallDeleteClickListener listener, Cursor cursor, String number) {
        this.listener = listener;
		this.cursor = cursor;
		this.number = number;
    }

    
    
    @Override
    public void run() {
		// The row is hidden right away, so it stays gone until the re-queried cursor is swapped
		// in.
		listener.holder.itemView.setVisibility(View.GONE);
		cursor.getString(listener.cursor.getColumnIndex(android.provider.CallLog.Calls._ID));

		String strUriCalls = "content://call_log/calls";

		// Remove the missed calls of this number from the call log
		try {
			final ContentResolver resolver = listener.context.getContentResolver();
			// Built from the plain call-log uri string rather than CallLog.Calls.CONTENT_URI.
			final Uri uri = Uri.parse(strUriCalls);
			if (resolver != null) {
				// Only missed calls from this exact number are removed, and other call types for
				// it stay. The number is passed as a bound argument.
				resolver.delete(uri, android.provider.CallLog.Calls.NUMBER + "=? AND " + android.provider.CallLog.Calls.TYPE + " = " + android.provider.CallLog.Calls.MISSED_TYPE, new String[] {number});
			}
		} catch (Exception e) {
			// Any exception from the delete is dropped, and the query below still runs, so the
			// list is refreshed whether or not the delete worked.
			e.getMessage();
		}

		// The call log is queried again with the fragment's own selection and the default sort, so
		// the list keeps its filter.
		final Cursor newCursor = listener.adapter.fragment.getActivity().getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI, null, listener.adapter.fragment.selection, listener.adapter.fragment.selectionArgs, android.provider.CallLog.Calls.DEFAULT_SORT_ORDER);
        // The new cursor goes to the adapter on the UI thread. The swapping runnable reaches the
        // adapter through this object.
        listener.adapter.fragment.getActivity().runOnUiThread(new SwapMissedCallsCursorRunnable(this, newCursor));
    }
}
