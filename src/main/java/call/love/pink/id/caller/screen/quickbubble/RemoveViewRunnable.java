/*
 * Removes the chat head view from the window manager when run, ignoring any exception the removal
 * throws.
 */
package call.love.pink.id.caller.screen.quickbubble;

class RemoveViewRunnable implements Runnable {
    final ChatHeadService service;

    RemoveViewRunnable(ChatHeadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.windowManager.removeView(service.chatHead);
        } catch (Exception ex) {

        }
    }
}
