/*
 * Binds rows of a contact's note cursor to card views showing the note text, a relative date and
 * the number. Each bound row gets view and delete click listeners that share the cursor and find
 * their row again through the position stored in the remove button's tag.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import call.love.pink.id.caller.screen.R;
import call.love.pink.id.caller.screen.CallScreenDatabase;

import java.util.Calendar;

public class NoteCursorAdapter extends CursorAdapter {

    private LayoutInflater inflater;
    /**
     * Opened once per adapter; the click listeners use it to read column names, delete notes and
     * requery.
     */
    CallScreenDatabase noteDatabase;
    String number;
    /**
     * Scratch values overwritten on every bindView call; they hold only the last bound row.
     */
    String noteText;
    Long noteTime;

    public NoteCursorAdapter(Context context, Cursor c, String number) {
        super(context, c, 0);
        inflater = LayoutInflater.from(context);
        noteDatabase = new CallScreenDatabase(context);
        this.number = number;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.single_note_view, parent, false);
        // The holder caches the child views so bindView avoids repeated lookups when rows are
        // recycled.
        NoteViewHolder holder = new NoteViewHolder(this);

        holder.noteText = (TextView) view.findViewById(R.id.viewNote);
        holder.noteText.setTextColor(Color.BLACK);
        holder.removeButton = (ImageView) view.findViewById(R.id.removeNote);
        holder.noteDate = (TextView) view.findViewById(R.id.noteDate);
        holder.contactNumber = (TextView) view.findViewById(R.id.contactNumber);
        holder.cardView = (CardView) view.findViewById(R.id.cardviewNote);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        final NoteViewHolder holder = (NoteViewHolder) view.getTag();

        noteText = cursor.getString(cursor.getColumnIndex(noteDatabase.contactNoteColumn));
        noteTime = cursor.getLong(cursor.getColumnIndex(noteDatabase.noteDateTimeColumn));

        holder.noteText.setText(noteText);
        holder.noteDate.setText(formatDate(noteTime));
        holder.contactNumber.setText(cursor.getString(cursor.getColumnIndex(noteDatabase.contactNumberColumn)));
        // the row position is read back by the click listeners
        holder.removeButton.setTag(cursor.getPosition());

        // New listeners are created on each bind, replacing those from the row the view showed
        // before.
        holder.cardView.setOnClickListener(new ViewNoteClickListener(this, cursor, holder, context));
        holder.removeButton.setOnClickListener(new DeleteNoteClickListener(this, cursor, holder));
    }

    /**
     * Formats a millisecond timestamp: the time of day for today, "Yesterday" for the previous
     * calendar day, and otherwise the full month name, day and year.
     */
    public String formatDate(long noteTime){

        Calendar noteDate = Calendar.getInstance();
        noteDate.setTimeInMillis(noteTime);

        Calendar currentDate = Calendar.getInstance();

        if(currentDate.get(Calendar.YEAR) == noteDate.get(Calendar.YEAR)
                && currentDate.get(Calendar.DAY_OF_YEAR) == noteDate.get(Calendar.DAY_OF_YEAR)){
            return "" + DateFormat.format("h:mm a", noteDate);
        }
        // Stepping back one day through Calendar rolls into the prior year on the first day of a
        // year, so the year check still matches the last day of that year.
        currentDate.add(Calendar.DAY_OF_YEAR, -1);
        if(currentDate.get(Calendar.YEAR) == noteDate.get(Calendar.YEAR)
                && currentDate.get(Calendar.DAY_OF_YEAR) == noteDate.get(Calendar.DAY_OF_YEAR)){
            return "Yesterday";
        }
        else{
            return DateFormat.format("MMMM d, yyyy", noteDate).toString();
        }
    }
}
