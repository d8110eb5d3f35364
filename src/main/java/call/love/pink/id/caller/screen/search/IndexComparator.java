/*
 * Orders SearchContact objects by ascending index, using the difference of the two values; any
 * other type throws ClassCastException at the cast.
 */
package call.love.pink.id.caller.screen.search;

import java.util.Comparator;

final class IndexComparator implements Comparator {

	// Implements Comparator#compare
	public int compare(Object left, Object right) {
		return compareIndex((SearchContact) left, (SearchContact) right);
	}

	// Compare index
	public int compareIndex(SearchContact left, SearchContact right) {
		return left.index - right.index;
	} // end compareIndex

}
