/*
 * Shows contacts that have a name and a phone number in a list, querying the contacts provider
 * with one of two query definitions chosen by the "display_by_lastname" setting. search replaces
 * the cursor and adapter with filter results or with the full list. onResume re-runs the current
 * query and swaps in the cursor only when the row count changed, and onStart wires row taps and
 * scrolling. searchText and displayByLastName are the shared state that every query path reads.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ContactListFragment extends ListFragment {
	ContactListAdapter adapter;
	Cursor cursor;
    SharedPreferences preferences;
    /**
     * True selects ContactsQuery (primary name column and sort key) and false selects
     * AltContactsQuery (alternative name column and sort key); it is read once in onCreateView and
     * defaults to true.
     */
    boolean displayByLastName;
    String searchText = "";
    ThemeResourceManager themeManager;
    Resources resources;

	/**
	 * Passed to each new adapter; it is true only while the list holds filter results.
	 */
	Boolean searching = false;
	int nameTextColor, searchTextColor, dividerColor;

	public ContactListFragment(){
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		inflater.inflate(R.layout.contactcontaner, null);
		preferences = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
		displayByLastName = preferences.getBoolean("display_by_lastname", true);
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
        themeManager = new ThemeResourceManager(getActivity());
        resources = themeManager.getResources();
        nameTextColor = themeManager.getColor("contact_name_txt", resources);
        searchTextColor = themeManager.getColor("search_text_color", resources);
        dividerColor = themeManager.getColor("divider_color", resources);
		if(displayByLastName)
        {
            cursor = getActivity().getContentResolver().query(uri, ContactsQuery.projection, ContactsQuery.selection,
                    null, ContactsQuery.sortOrder);
        }else{
            cursor = getActivity().getContentResolver().query(uri, AltContactsQuery.projection, AltContactsQuery.selection,
                    null, AltContactsQuery.sortOrder);
        }
		// The adapter receives the starting search state (not searching, empty text) along with
		// the cursor, so its first rows are the full list.
		adapter = new ContactListAdapter(getActivity().getApplicationContext(), searching,
				cursor, searchText, displayByLastName, themeManager, resources);
		setListAdapter(adapter);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Runs a new provider query for the term and installs a fresh adapter; callers pass "" to
	 * return to the full list, as CancelClickListener does.
	 */
	void search(String query){
		searchText = query;
		// The list's current cursor is closed, as each search replaces the adapter below.
		adapter.changeCursor(null);
		
		// A non-empty term goes through the filter URI with the term URI-encoded as the last path
		// segment, so "Ann Lee" becomes ".../filter/Ann%20Lee". The provider does the matching,
		// and the same selection still drops contacts without a name or phone number.
		if (searchText.length() > 0) {
			if(displayByLastName)
            {
                Uri searchUri = Uri.withAppendedPath(ContactsQuery.filterUri,
                        Uri.encode(searchText));
                cursor = getActivity().getContentResolver().query(searchUri,
                        ContactsQuery.projection, ContactsQuery.selection, null,
                        ContactsQuery.sortOrder);
            }else {
                Uri searchUri = Uri.withAppendedPath(AltContactsQuery.filterUri,
                        Uri.encode(searchText));
                cursor = getActivity().getContentResolver().query(searchUri,
                        AltContactsQuery.projection, AltContactsQuery.selection, null,
                        AltContactsQuery.sortOrder);
            }
            searching = true;
			adapter = new ContactListAdapter(getActivity().getApplicationContext(), searching, cursor, searchText, displayByLastName, themeManager, resources);
			setListAdapter(adapter);
			
		} else {
			// An empty term re-queries the plain contacts table with the same projection,
			// selection and sort order as onCreateView.
			Uri contentUri = ContactsContract.Contacts.CONTENT_URI;
			
			if(displayByLastName)
            {
				cursor = getActivity().getContentResolver().query(contentUri, ContactsQuery.projection,
						ContactsQuery.selection, null, ContactsQuery.sortOrder);
            }else{
				cursor = getActivity().getContentResolver().query(contentUri, AltContactsQuery.projection,
						AltContactsQuery.selection, null, AltContactsQuery.sortOrder);
            }

			searching = false;
			adapter = new ContactListAdapter(getActivity().getApplicationContext(), searching, cursor, searchText, displayByLastName, themeManager, resources);
			setListAdapter(adapter);
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		// Every cleanup step is inside one try block, so a failure such as a null adapter skips
		// the remaining steps without raising an error.
		try {

            // The list is detached from the adapter before the adapter's cursor is released.
            setListAdapter(null);
            adapter.changeCursor(null);
            themeManager.release();
            themeManager = null;
            resources = null;
            adapter.highlightSpan = null;

        }catch(Exception e){}
	}

	@Override
	public void onPause() {

		super.onPause();
	
	}

	@Override
	public void onStop() {

		super.onStop();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Any failure while re-querying is swallowed, and the current list stays in place.
		try {
			// No refresh happens until onCreateView has built an adapter.
			if (adapter != null) {
				Cursor newCursor = null;
				Uri contentUri = ContactsContract.Contacts.CONTENT_URI;
				
				// Re-runs the query the list was last built with: the filter URI for a non-empty
				// searchText, or the plain contacts table otherwise.
				if (!(searchText == null || searchText.length() <= 0)) {
					if(displayByLastName)
                    {
						Uri searchUri = Uri.withAppendedPath(ContactsQuery.filterUri,
								Uri.encode(searchText));
						newCursor = getActivity().getContentResolver().query(searchUri,
								ContactsQuery.projection, ContactsQuery.selection, null,
								ContactsQuery.sortOrder);
					}else{
                        Uri searchUri = Uri.withAppendedPath(AltContactsQuery.filterUri,
                                Uri.encode(searchText));
                        newCursor = getActivity().getContentResolver().query(searchUri,
                                AltContactsQuery.projection, AltContactsQuery.selection, null,
                                AltContactsQuery.sortOrder);
                    }


				} else {
					if(displayByLastName)
                    {
						newCursor = getActivity().getContentResolver().query(contentUri,
								ContactsQuery.projection, ContactsQuery.selection, null,
								ContactsQuery.sortOrder);
					}else{
						newCursor = getActivity().getContentResolver().query(contentUri,
								AltContactsQuery.projection, AltContactsQuery.selection, null,
								AltContactsQuery.sortOrder);
                    }
				}

				// Swap in the fresh cursor only when the number of contacts changed
				if ((newCursor != null) && (adapter.getCount() != newCursor.getCount())) {
					// The adapter swap is posted to the UI thread. A new cursor with the same row
					// count is not swapped in but closed.
					getActivity().runOnUiThread(
							new CursorSwapper(this, newCursor));
				} else if (newCursor != null) {
					newCursor.close();
				}
			}
		} catch (Exception e) {
		
		}
		
	}

	
	@Override
	public void onStart() {
		super.onStart();
		
        getListView().setDivider(null);
		getListView().setFastScrollEnabled(true);
		getListView().setFastScrollAlwaysVisible(true);
		getListView().setSmoothScrollbarEnabled(true);
		
		getListView().setSelector(R.drawable.ripple_effect);

		// Row taps go to ContactClickListener, which reads the tapped row from this fragment's
		// adapter cursor.
		getListView().setOnItemClickListener(new ContactClickListener(this));
		getListView().setOnScrollListener(new ContactScrollListener(this));
	}	
}
