/*
 * The slider calls it at either end; IncomingCallerScreen implements it to answer.
 */
package call.love.pink.id.caller.screen;

/**
 * Called when a slide on the incoming-call screen reaches its end.
 */
interface OnCompleteListener
{
	void onComplete();
}
