/*
 * Shows phone contacts from a cursor as checkable rows and keeps the chosen rows' column-0 values
 * in selectedNumbers. The selection survives view recycling because each bind re-derives the
 * checkbox from that list. An AlphabetIndexer over column 1 supplies the fast-scroll sections and
 * is pointed at each new cursor through swapCursor.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import call.love.pink.id.caller.screen.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends CursorAdapter implements SectionIndexer {
    Context context;
    private AlphabetIndexer indexer;
    public List selectedNumbers;

    public ContactsAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
        this.context = context;
        this.selectedNumbers = new ArrayList();
        // The indexer reads column 1 and expects the rows to be sorted by that column. The section
        // letters come from the alphabet string resource.
        this.indexer = new AlphabetIndexer(cursor, 1, context.getString(R.string.alphabet));
    }

    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_contact_item, parent, false);
        ContactViewHolder holder = new ContactViewHolder(this);
        holder.nameView = (TextView) view.findViewById(R.id.contactName);
        holder.numberView = (TextView) view.findViewById(R.id.contactNumber);
        holder.checkBox = (CheckBox) view.findViewById(R.id.selectedContact);
        holder.row = (LinearLayout) view.findViewById(R.id.singleContact);
        view.setTag(holder);
        return view;
    }

    public void bindView(View view, Context context, Cursor cursor) {
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        holder.nameView.setText(cursor.getString(1));
        // stripSeparators drops formatting such as spaces and dashes, so 01-23 45 shows as 012345.
        holder.numberView.setText(PhoneNumberUtils.stripSeparators(cursor.getString(2)));
        holder.checkBox.setTag(Integer.valueOf(cursor.getPosition()));
        // The listener is attached before the setChecked call below, so that call fires it.
        // Because the state being set comes from selectedNumbers, the listener adds nothing new
        // and at most hides the done button when nothing is picked.
        holder.checkBox.setOnCheckedChangeListener(new ContactCheckedListener(this, cursor, context));
        holder.row.setOnClickListener(new RowClickListener(this));
        String number = cursor.getString(0);
        if (this.selectedNumbers.contains(number)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    public Cursor swapCursor(Cursor cursor) {
        // changeCursor also passes through this method, so the indexer follows the cursor that is
        // shown.
        this.indexer.setCursor(cursor);
        return super.swapCursor(cursor);
    }

    public Object[] getSections() {
        return this.indexer.getSections();
    }

    public int getPositionForSection(int sectionIndex) {
        return this.indexer.getPositionForSection(sectionIndex);
    }

    public int getSectionForPosition(int position) {
        return this.indexer.getSectionForPosition(position);
    }

    public void release() {
        // After release, the adapter must not bind again, because bindView reads the list that has
        // been nulled.
        this.selectedNumbers.clear();
        this.selectedNumbers = null;
        this.indexer = null;
        this.context = null;
    }
}
