/*
 * Opens a FloatingWindow showing the full text of the tapped note, passed as the "note_text"
 * extra.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

class ViewNoteClickListener implements View.OnClickListener{
    final NoteCursorAdapter adapter;
    final Cursor cursor;
    final NoteViewHolder holder;
    final Context context;

    ViewNoteClickListener(NoteCursorAdapter adapter, Cursor cursor, NoteViewHolder holder, Context context){
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        // Moves the shared cursor back to this row, using the position bindView stored in the
        // remove button's tag.
        cursor.moveToPosition((Integer)holder.removeButton.getTag());
        String viewText = cursor.getString(cursor.getColumnIndex(adapter.noteDatabase.contactNoteColumn));
        Intent displayNote = new Intent(context, FloatingWindow.class);
        // Concatenating with an empty string turns a null note into the text "null".
        displayNote.putExtra("note_text", ""+viewText);
        context.startActivity(displayNote);
    }
}
