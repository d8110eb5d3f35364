/*
 * Deletes the tapped note row and refreshes the list with a new query for the adapter's number.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.database.Cursor;
import android.view.View;

class DeleteNoteClickListener implements View.OnClickListener{
    final NoteCursorAdapter adapter;
    final Cursor cursor;
    final NoteViewHolder holder;

    DeleteNoteClickListener(NoteCursorAdapter adapter, Cursor cursor, NoteViewHolder holder){
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The cursor is shared by every row, so it is first moved to the position that bindView
        // saved in the remove button's tag.
        cursor.moveToPosition((Integer)holder.removeButton.getTag());
        int noteId = cursor.getInt(cursor.getColumnIndex(adapter.noteDatabase.contactIdColumn));
        adapter.noteDatabase.deleteContactNote(noteId);
        adapter.swapCursor(adapter.noteDatabase.queryContactByNumber(adapter.number));
    }
}
