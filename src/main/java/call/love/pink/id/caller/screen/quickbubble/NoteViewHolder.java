/*
 * Holds the child views of one note row, stored as the row view's tag by NoteCursorAdapter.newView
 * and read back in bindView.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

class NoteViewHolder {
    final NoteCursorAdapter adapter;
    TextView noteText;
    ImageView removeButton;
    TextView noteDate;
    TextView contactNumber;
    CardView cardView;

    NoteViewHolder(NoteCursorAdapter adapter){
        this.adapter = adapter;
    }
}
