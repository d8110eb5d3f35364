/*
 * Declares start and finish hooks that take no arguments.
 */
package call.love.pink.id.caller.screen.task;

public interface TaskCallback {
    public abstract void onFinish();

    public abstract void onStart();
}
