/*
 * Holds a contact's name and number as plain strings. Both start as null, and each setter stores
 * whatever reference it is given, null or empty included, with no checks.
 */
package call.love.pink.id.caller.screen.search;

public class Contact {

	private String name;
	private String number;

	// -----------------------------------------------------------------------------------------------
	/**
	 * getName.
	 * 
	 * @return String
	 */
	public String getName() {
		return name;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * setName.
	 * 
	 * @param name
	 *            new value
	 */
	public void setName(String name) {
		this.name = name;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * getNumber.
	 * 
	 * @return String
	 */
	public String getNumber() {
		return number;
	}

	// -----------------------------------------------------------------------------------------------
	/**
	 * setNumber.
	 * 
	 * @param number
	 *            new value
	 */
	public void setNumber(String number) {
		this.number = number;
	}

}
