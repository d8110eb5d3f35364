/*
 * Binds group-member rows into list items for GroupMembersFragment. It reads the text colour,
 * divider colour and current search text from that fragment on every bind, so highlighting follows
 * the fragment's searchText without rebuilding the adapter. The name is found by the
 * group-membership display-name column. An AlphabetIndexer over cursor column 2 supplies
 * fast-scroll sections, and swapCursor keeps it on the adapter's cursor.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.widget.CursorAdapter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.Locale;

// Custom list adapter
class FilterableContactAdapter extends CursorAdapter implements SectionIndexer {
	final GroupMembersFragment fragment;
	private LayoutInflater inflater;
	private AlphabetIndexer indexer;
	public ForegroundColorSpan highlightSpan;
	boolean searching;
	String currentName;

	public FilterableContactAdapter(GroupMembersFragment fragment, Context context, boolean searching, Cursor c) {
		super(context, c, 0);
		// The fragment's highlightColor must already be set, because the span's colour is fixed in
		// this constructor and later changes do not reach it.
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		this.searching = searching;
		String alphabet = context.getString(R.string.alphabet);
		// With GroupMembersFragment's projection, column 2 is the group-membership display name,
		// so the sections follow names.
		indexer = new AlphabetIndexer(c, 2, alphabet);
		// Initialise colour span
		highlightSpan = new ForegroundColorSpan(fragment.highlightColor);
	}
	@Override
	public int getCount() {
		// Reports zero rows while no cursor is attached.
		return getCursor() == null ? 0 : super.getCount();
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v = inflater.inflate(R.layout.contact_list_item, parent, false);
		ContactRowHolder row = new ContactRowHolder(fragment);
		row.nameView = (TextView) v.findViewById(android.R.id.text1);
		row.contactView = v.findViewById(R.id.contact_view);
		v.setTag(row);
		return v;
	}
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ContactRowHolder holder = (ContactRowHolder) view.getTag();
		currentName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.DISPLAY_NAME));
		int start = indexOfFilter(currentName);
		holder.nameView.setTextColor(fragment.textColor);
		holder.contactView.setBackgroundColor(fragment.dividerColor);
		// If a filter has been applied, highlight the matched text
		if (start != -1 && !fragment.searchText.equals("")) {
			SpannableString sb = new SpannableString(currentName);
			// The span length is the search text's length; searching "li" in "Alice" gives start
			// 1, and the span covers 1 to 3.
			sb.setSpan(highlightSpan, start, ((start) + (fragment.searchText.length())), 0);
			holder.nameView.setText(sb);
			// Both branches store the row's cursor position as the name view's tag.
			holder.nameView.setTag(cursor.getPosition());
		} else {
			holder.nameView.setText(currentName);
			holder.nameView.setTag(cursor.getPosition());
		}
	}
	private int indexOfFilter(String text) {
		if (!TextUtils.isEmpty(fragment.searchText)) {
			// Matches case-insensitively under the default locale; -1 means no highlight.
			return text.toLowerCase(Locale.getDefault()).indexOf(fragment.searchText.toLowerCase(Locale.getDefault()));
		}
		return -1;
	}
	@Override
	public Cursor swapCursor(Cursor c) {
		// The indexer follows the new cursor before the adapter switches to it.
		indexer.setCursor(c);
		return super.swapCursor(c);
	}
	@Override
	public Object[] getSections() {
		return indexer.getSections();
	}
	@Override
	public int getPositionForSection(int section) {
		return indexer.getPositionForSection(section);
	}
	@Override
	public int getSectionForPosition(int position) {
		return indexer.getSectionForPosition(position);
	}
}
