/*
 * Shows the contacts in one group as a searchable list. onCreateView reads the group id, theme
 * colours and sort column, then queries ContactsContract.Data for this group's membership rows and
 * binds them through FilterableContactAdapter, which reads this fragment's colours and searchText.
 * applySearch replaces the cursor and adapter with a name-filtered query. onResume re-runs the
 * current query and swaps it in only when the row count changed, and onDestroy detaches the
 * adapter and releases the theme.
 */
package call.love.pink.id.caller.screen;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

public class GroupMembersFragment extends ListFragment {
	// Theme
	ThemeManager themeManager;
	Resources resources;
	/**
	 * FilterableContactAdapter reads these on every bind, so they must be set before the adapter
	 * is built.
	 */
	int textColor, highlightColor, dividerColor;
	// Fields
	long groupId;
	Cursor cursor;
	String[] projection;
	String sortColumn;
	// Adapter
	FilterableContactAdapter adapter;
	// search fields
	String groupKey = "group_id";
	/**
	 * Current filter; an empty value lists the whole group, and the adapter highlights matches of
	 * it.
	 */
	String searchText = "";
	Boolean searching = false;

	public GroupMembersFragment() {}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// Retrieve arguments
		Bundle args = getArguments();
		if (args != null) {
			// The id must be stored as an int under "group_id"; a missing key yields 0, while no
			// arguments at all yields 1.
			groupId = args.getInt(groupKey, 0);
		} else {
			groupId = 1;
		}
		// themes work
		themeManager = new ThemeManager(getActivity());
		resources = themeManager.getResources();
		textColor = themeManager.getColor("contact_name_txt", resources);
		highlightColor = themeManager.getColor("search_text_color", resources);
		dividerColor = themeManager.getColor("divider_color", resources);
		// Uses the sort key where ContactNameLookup reports support and the plain display name
		// otherwise; both the query order and the projection's last column use it.
		sortColumn = ContactNameLookup.supportsSortKey() ? ContactsContract.Contacts.SORT_KEY_PRIMARY : ContactsContract.Contacts.DISPLAY_NAME;
		// Column order matters: index 2 is the display name, which the adapter's AlphabetIndexer
		// reads by position.
		projection = new String[] { BaseColumns._ID, ContactsContract.Data.LOOKUP_KEY, ContactsContract.CommonDataKinds.GroupMembership.DISPLAY_NAME, ContactsContract.Data.CONTACT_ID, sortColumn };
		// The group id is bound as an argument while the mimetype is inlined, so only membership
		// rows of this group are returned.
		cursor = getActivity().getContentResolver().query(
				ContactsContract.Data.CONTENT_URI, projection,
				ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID
				+ "= ? AND " + ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE + "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'",
				new String[] { String.valueOf(groupId) }, sortColumn);
		adapter = new FilterableContactAdapter(this, getActivity().getApplicationContext(), searching, cursor);
		setListAdapter(adapter);
		// Returns the default ListFragment view; the list itself is styled later, in onStart.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		getListView().setDivider(null);
		// Fast scroll uses the adapter's SectionIndexer to show alphabet sections.
		getListView().setFastScrollEnabled(true);
		getListView().setFastScrollAlwaysVisible(true);
		getListView().setSmoothScrollbarEnabled(true);
		getListView().setSelector(R.drawable.ripple_effect);
		getListView().setOnItemClickListener(new GroupMemberClickListener(this));
	}
	@Override
	public void onResume() {
		super.onResume();
		// Check if the cursor has changed and requires a refresh
		if (null != adapter) {
			Cursor groupCursor = null;
			// Re-runs whichever query is current, so a resumed search keeps its filter; "%an%"
			// matches names containing "an" anywhere.
			if (searchText.length() > 0) {
				// Set the cursor
				groupCursor = getActivity().getContentResolver().query(
						ContactsContract.Data.CONTENT_URI, projection,
						ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + "= ? "
						+ "AND " + ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE + "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "' "
						+ "AND " + ContactsContract.CommonDataKinds.GroupMembership.DISPLAY_NAME + " LIKE ?",
						new String[] { String.valueOf(groupId), "%" + searchText + "%" }, sortColumn);
			} else {
				// Set the cursor
				groupCursor = getActivity().getContentResolver().query(
						ContactsContract.Data.CONTENT_URI, projection,
						ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID
						+ "= ? AND " + ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE
						+ "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'", new String[] { String.valueOf(groupId) }, sortColumn);
			}
			// Refreshes only on a count change: with 5 rows shown and 6 returned the cursor is
			// swapped, while an edit that keeps the count leaves the old rows.
			if (null != groupCursor && adapter.getCount() != groupCursor.getCount()) {
				// onResume runs on the main thread, so the swapper runs at once.
				getActivity().runOnUiThread(new GroupMembersCursorSwapper(this, groupCursor));
			} else if (null != groupCursor) {
				// Unused results are closed so the cursor does not leak.
				groupCursor.close();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Detaches the adapter, closes its cursor and drops theme references. Any failure here is
			// ignored.
			setListAdapter(null);
			// The list is detached first, so it never reads the cursor closed here.
			adapter.changeCursor(null);
			adapter.highlightSpan = null;
			themeManager.release();
			themeManager = null;
			resources = null;
		} catch(Exception ignored) {}
	}

	/**
	 * Search the contacts list via a text filter
	 * @param filter
	 *            the text to filter the contacts list with
	 */
	void applySearch(String filter) {
		// Same columns as projection, so column 2 stays the display name for the indexer.
		String[] columns = new String[] { BaseColumns._ID, ContactsContract.Data.LOOKUP_KEY, ContactsContract.CommonDataKinds.GroupMembership.DISPLAY_NAME, ContactsContract.Data.CONTACT_ID, sortColumn };
		searchText = filter;
		// The list's current cursor is closed, as each search replaces the adapter below.
		adapter.changeCursor(null);
		// A non-empty filter adds a LIKE condition on the display name; the searching flag passed
		// to the new adapter records which branch ran.
		if (searchText.length() > 0) {
			cursor = getActivity().getContentResolver().query(
					ContactsContract.Data.CONTENT_URI, columns,
					ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID
					+ "= ? AND " + ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE
					+ "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "' AND " + ContactsContract.CommonDataKinds.GroupMembership.DISPLAY_NAME + " LIKE ?",
					new String[] { String.valueOf(groupId), "%" + searchText + "%" }, sortColumn);
			searching = true;
			adapter = new FilterableContactAdapter(this, getActivity().getApplicationContext(), searching, cursor);
			setListAdapter(adapter);
		} else {
			cursor = getActivity().getContentResolver().query(
					ContactsContract.Data.CONTENT_URI, columns,
					ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID
					+ "= ? AND " + ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE
					+ "='" + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + "'", new String[] { String.valueOf(groupId) }, sortColumn);
			searching = false;
			adapter = new FilterableContactAdapter(this, getActivity().getApplicationContext(), searching, cursor);
			setListAdapter(adapter);
		}
	}
}
