/*
 * Scroll listener on the contact list that dismisses the soft keyboard once a drag begins.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * Hides the keyboard when the user starts scrolling the contact list.
 */
class ContactScrollListener implements AbsListView.OnScrollListener {
	final ContactListFragment fragment;

	ContactScrollListener(ContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the start of a finger drag triggers this, so fling and idle states leave the
		// keyboard alone. The list's window token identifies the window, and flags 0 put no
		// condition on hiding.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
