/*
 * Declares no members; being final, it cannot be subclassed.
 */
package call.love.pink.id.caller.screen;

public final class Constants {
}
