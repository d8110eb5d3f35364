/*
 * Handles the delete control on a missed-calls row in edit mode. It reads the row's number from
 * the adapter's cursor, plays a push-out animation on the row, and after a delay hands the number
 * to DeleteMissedCallsRunnable.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class MissedCallDeleteClickListener implements View.OnClickListener {
	final MissedCallsAdapter    adapter;
	final Cursor                cursor;
	final CallLogRowHolder      holder;
	final Context               context;

	MissedCallDeleteClickListener(MissedCallsAdapter adapter, Cursor cursor, CallLogRowHolder holder, Context context) {
		this.adapter = adapter;
		this.cursor = cursor;
		this.holder = holder;
		this.context = context;
	}



	@Override
	public void onClick(View view) {
		adapter.animating = false;
		// The row's position is kept as an Integer tag on deleteView. The shared cursor must be
		// moved there before any column is read.
		cursor.moveToPosition((Integer) holder.deleteView.getTag());
		// Read now because the adapter moves this same cursor whenever it binds another row, so it
		// could point elsewhere by the time the runnable runs.
		final String number = cursor.getString(cursor.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_out_to_right);
		animation.setRepeatCount(0);
		holder.itemView.startAnimation(animation);
		// The number is read before the delay. The 600 ms wait lets the push-out animation play
		// before the row is hidden and its entries deleted.
		holder.itemView.postDelayed(new DeleteMissedCallsRunnable(this, cursor, number), 600);
	}
}
