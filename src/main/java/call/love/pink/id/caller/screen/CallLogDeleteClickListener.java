/*
 * Handles a call-log row's delete control in edit mode. It reads the row's number from the shared
 * cursor and slides the row out. After a delay it passes this listener, the cursor and the number
 * to DeleteCallLogRunnable.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CallLogDeleteClickListener implements View.OnClickListener {
    final CallLogController controller;
    final Context context;
    final Cursor cursor;
    final CallLogViewHolder holder;

    CallLogDeleteClickListener(CallLogController controller, Cursor cursor, CallLogViewHolder holder, Context context) {
        this.controller = controller;
        this.cursor = cursor;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Blocks further row clicks while the slide-out animation and the delayed delete are
        // pending.
        controller.clickable = false;
        String number;
        // The row's cursor position is stored as an Integer tag on deleteLayout. A missing tag
        // throws on unboxing.
        int pos = (Integer) holder.deleteLayout.getTag();
        cursor.moveToPosition(pos);
        // "number" is the CallLog.Calls.NUMBER column. The cursor is the adapter's own, so this
        // move also changes the adapter's current position.
        number = cursor.getString(cursor.getColumnIndex("number"));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_out_to_right);
        animation.setRepeatCount(0);
        holder.bodyLayout.startAnimation(animation);
        // The 600 ms delay lets the slide-out animation play before the row is hidden and the rows
        // are deleted.
        holder.bodyLayout.postDelayed(new DeleteCallLogRunnable(this, cursor, number), 600L);
    }
}
