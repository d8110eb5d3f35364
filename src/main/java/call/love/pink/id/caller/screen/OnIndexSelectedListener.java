/*
 * Declares one callback, onSelect, that receives an int index.
 */
package call.love.pink.id.caller.screen;

public interface OnIndexSelectedListener {
	void onSelect(int index);
}
