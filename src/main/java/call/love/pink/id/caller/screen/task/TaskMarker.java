/*
 * Empty marker interface with no methods; it only adds a type.
 */
package call.love.pink.id.caller.screen.task;

public interface TaskMarker {
}
