package call.love.pink.id.caller.screen.search;

import java.util.Comparator;

/**
 * Casts both arguments to SearchContact; any other type throws ClassCastException.
 */
final class IndexComparator implements Comparator {

	// Implements Comparator#compare
	public int compare(Object __left, Object __right) {
		return compareIndex((SearchContact) __left, (SearchContact) __right);
	}

	// Compare index
	public int compareIndex(SearchContact __left, SearchContact __right) {
		// Negative when left has the smaller index, e.g. 2 against 5 gives -3.
		return __left.index - __right.index;
	} // end compareIndex

}
