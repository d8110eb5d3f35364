/*
 * AlphaUpdateListener receives this value and uses it to fade the caller details.
 */
package call.love.pink.id.caller.screen;

/**
 * Called while the incoming-call slider moves: 1 at rest, 0 at either end.
 */
interface OnSlideListener
{
	void onSlide(float alpha);
}
