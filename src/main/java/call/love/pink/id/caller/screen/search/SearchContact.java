/*
 * Extends Contact with search state: a PinyinSearchUnit built from the name, a search mode, a
 * reusable input buffer, a status and an index. The constructor sets the starting state to
 * SearchByNull, an empty input, index -1 and status 0.
 */
package call.love.pink.id.caller.screen.search;

import com.t9search.model.PinyinSearchUnit;

import java.util.Comparator;

public class SearchContact extends Contact {

	/**
	 * One shared instance for every contact. Sorting with it orders by index, so contacts with
	 * indexes 3, -1 and 0 end up as -1, 0, 3.
	 */
	public static Comparator comparator = new IndexComparator();

	private PinyinSearchUnit searchUnit;
	private SearchType searchMode;
	private StringBuffer input;
	private int status;
	/**
	 * Package-private, so IndexComparator in the same package reads it directly.
	 */
	int index;

	// -----------------------------------------------------------------------------------------------
	/**
	 * constructor
	 * 
	 * @param name
	 * @param number
	 */
	public SearchContact(String name, String number) {
		super();
		setName(name);
		setNumber(number);
		// The search unit is built once, from the name given here; a later setName does not
		// rebuild it.
		setSearchUnit(new PinyinSearchUnit(name));
		setSearchMode(SearchType.SearchByNull);
		input = new StringBuffer();
		input.delete(0, input.length());
		setIndex(-1);
		setStatus(0);
	}

	// ============================================================================
	// Getter & Setter
	// ============================================================================

	// -----------------------------------------------------------------------------------------------
	/**
	 * getSearchUnit.
	 * 
	 * @return PinyinSearchUnit
	 */
	public PinyinSearchUnit getSearchUnit() {
		return searchUnit;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * setSearchUnit.
	 * 
	 * @param aSearchUnit
	 *            new value
	 */
	public void setSearchUnit(PinyinSearchUnit aSearchUnit) {
		searchUnit = aSearchUnit;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * setSearchMode.
	 * 
	 * @param aSearchMode
	 *            new value
	 */
	public void setSearchMode(SearchType aSearchMode) {
		searchMode = aSearchMode;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * getInput.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer getInput() {
		// Returns the live buffer and not a copy, so edits made by a caller change this contact's
		// input.
		return input;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * setInput.
	 * 
	 * @param input
	 *            new value
	 */
	public void setInput(String input) {
		// Clears and refills the same StringBuffer, so references obtained from getInput stay
		// current. A null argument appends the text "null".
		this.input.delete(0, this.input.length());
		this.input.append(input);
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * clearInput.
	 */
	public void clearInput() {
		// Empties the buffer but keeps the same object.
		this.input.delete(0, this.input.length());
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * setIndex.
	 * 
	 * @param index
	 *            new value
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * setStatus.
	 * 
	 * @param status
	 *            new value
	 */
	public void setStatus(int status) {
		this.status = status;
	}

}
