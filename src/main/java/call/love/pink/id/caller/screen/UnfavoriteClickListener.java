/*
 * Starts unstarring a favourite when its delete control is tapped. The name cursor is moved to the
 * position tagged on the name view and the id cursor to the one on the click area, and the name
 * and contact id are read. The delete area then slides out, and UnfavoriteRunnable finishes the
 * work 600 ms later.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class UnfavoriteClickListener implements View.OnClickListener {
    final Cursor nameCursor;
    final Cursor idCursor;
    final ContactViewHolder holder;
    final FavoritesAdapter adapter;
    final Context context;

    UnfavoriteClickListener(FavoritesAdapter adapter, Cursor nameCursor, Cursor idCursor, ContactViewHolder holder, Context context) {
        this.adapter = adapter;
        this.nameCursor = nameCursor;
        this.idCursor = idCursor;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        adapter.animating = false;
        // Both cursors are positioned and read now, while they still describe this row.
        nameCursor.moveToPosition((Integer) holder.nameView.getTag());
        idCursor.moveToPosition((Integer) holder.clickArea.getTag());
        String displayName = nameCursor.getString(
                nameCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        String contactId = idCursor.getString(idCursor.getColumnIndex(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
        Animation pushOut = AnimationUtils.loadAnimation(context, R.anim.push_out_to_right);
        pushOut.setRepeatCount(0);
        holder.deleteArea.startAnimation(pushOut);
        // The 600 ms delay lets the push-out animation play before the runnable hides the row and
        // changes the data.
        holder.deleteArea.postDelayed(new UnfavoriteRunnable(this, displayName, contactId, nameCursor), 600);
    }
}
