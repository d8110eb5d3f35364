package call.love.pink.id.caller.screen.search;

/**
 * Indicate which mode been used.
 * 
 */
public enum SearchType {

	/**
	 * Initial status.
	 */
	SearchByNull,

	/**
	 * Name search mode.
	 */
	SearchByName,

	/**
	 * Phone number search mode.
	 */
	SearchByPhoneNumber
}
