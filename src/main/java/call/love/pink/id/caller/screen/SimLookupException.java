/*
 * Checked exception raised when a reflective SIM method lookup or call fails; its message is the
 * method name.
 */
package call.love.pink.id.caller.screen;

class SimLookupException extends Exception
{
	final SimHelper owner;
	
	private final long serialVersionUID;
	
	public SimLookupException(SimHelper owner, String methodName)
	{
		super(methodName);
		this.owner = owner;
		
		serialVersionUID = -996812356902545308L;
	}
}
