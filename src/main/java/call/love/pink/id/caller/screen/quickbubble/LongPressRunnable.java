/*
 * Fires when a chat head press lasts long enough: marks the long press on the listener, shows the
 * remove area and notifies the service.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

class LongPressRunnable implements Runnable {
    final HeadTouchListener touchListener;

    LongPressRunnable(HeadTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        touchListener.longPressed = true;
        touchListener.service.removeLayout.setVisibility(View.VISIBLE);
        touchListener.service.onChatHeadLongPress();
    }
}
