/*
 * Binds contact rows from a cursor into list items, highlights the part of each name that matches
 * a fixed filter string, and exposes alphabet sections for fast scrolling. The constructor reads
 * the colours from ThemeManager once. bindView takes the name from cursor column 2, while the
 * AlphabetIndexer reads cursor column 4. swapCursor keeps the indexer on the adapter's cursor, and
 * newView and bindView share row views through ContactListHolder tags.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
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
public class ContactListAdapter extends CursorAdapter implements SectionIndexer {
	/**
	 * One span instance is reused on every bound row, and its colour is fixed at construction.
	 */
	public ForegroundColorSpan highlightSpan;
	boolean searching, enabled = true;
	int textColor, highlightColor, dividerColor;
	String currentName;
	private LayoutInflater inflater;
	private AlphabetIndexer indexer;
	/**
	 * Set once by the constructor; an empty filter means no highlighting.
	 */
	String filter = "";
	/**
	 * When false, bindView strips every comma from the name, so "Doe, Jane" shows as "Doe Jane".
	 */
	boolean keepCommas;

	public ContactListAdapter(Context context, boolean searching, Cursor c, String filter, boolean keepCommas, ThemeManager themeManager, Resources resources) {
		super(context, c, 0);
		inflater = LayoutInflater.from(context);
		this.searching = searching;
		String alphabet = context.getString(R.string.alphabet);
		indexer = new AlphabetIndexer(c, 4, alphabet);
		// themes work
		textColor = themeManager.getColor("contact_name_txt", resources);
		highlightColor = themeManager.getColor("search_text_color", resources);
		dividerColor = themeManager.getColor("divider_color", resources);
		this.filter = filter;
		this.keepCommas = keepCommas;
		// Initialise colour span
		highlightSpan = new ForegroundColorSpan(highlightColor);
	}
	@Override
	public int getCount() {
		// Reports zero rows while no cursor is attached, instead of asking the superclass.
		return getCursor() == null ? 0 : super.getCount();
	}
	@Override
	public int getItemViewType(int position) {
		return position;
	}
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v = inflater.inflate(R.layout.contact_list_item, parent, false);
		ContactListHolder row = new ContactListHolder();
		row.nameView = (TextView) v.findViewById(android.R.id.text1);
		row.contactView = v.findViewById(R.id.contact_view);
		v.setTag(row);
		return v;
	}
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ContactListHolder holder = (ContactListHolder) view.getTag();
		/* Set the appropriate text */
		if (keepCommas) {
			currentName = cursor.getString(2);
		} else {
			currentName = cursor.getString(2);
			currentName = currentName.replaceAll(",", "");
		}
		int start = indexOfFilter(currentName);
		holder.nameView.setTextColor(textColor);
		holder.contactView.setBackgroundColor(dividerColor);
		/* If a filter has been applied, highlight the matched text */
		if (start != -1 && !filter.equals("")) {
			SpannableString sb = new SpannableString(currentName);
			// The highlight covers filter.length() characters from the match; with filter "an" and
			// name "Dan Lee", start is 1 and the span covers 1 to 3.
			sb.setSpan(highlightSpan, start, ((start) + (filter.length())), 0);
			holder.nameView.setText(sb);
		} else {
			holder.nameView.setText(currentName);
		}
	}
	private int indexOfFilter(String text) {
		if (!TextUtils.isEmpty(filter)) {
			// Matching ignores case under the default locale; the result is -1 when the filter is
			// empty or does not occur in the text.
			return text.toLowerCase(Locale.getDefault()).indexOf(filter.toLowerCase(Locale.getDefault()));
		}
		return -1;
	}

	@Override
	public Cursor swapCursor(Cursor c) {
		// The indexer moves to the new cursor first, so section lookups match the rows the adapter
		// shows.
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
