/*
 * Moves the chat head along the right edge on each tick with the service's bounce curve, then
 * parks it at the right when the timer ends.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.os.CountDownTimer;
import android.view.WindowManager;

class SlideRightTimer extends CountDownTimer {
    final ChatHeadService service;
    WindowManager.LayoutParams layoutParams;
    final int offset;

    SlideRightTimer(ChatHeadService service, long millisInFuture, long countDownInterval, int offset) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        layoutParams = (WindowManager.LayoutParams) service.chatHead.getLayoutParams();
        this.offset = offset;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: millisUntilFinished of 100 gives step 0 and 50 gives step 10.
        long step = (100 - millisUntilFinished) / 5;
        // This is the head's right-aligned x shifted by the bounce value, e.g. 1080 + 20 - 150 =
        // 950 for a 1080 px screen and a 150 px head.
        layoutParams.x = service.screenSize.x + (int) service.bounceValue(step, offset) - service.chatHead.getWidth();
        service.windowManager.updateViewLayout(service.chatHead, layoutParams);
    }

    @Override
    public void onFinish() {
        // The final x leaves edgeOffset pixels of the head past the right edge when edgeOffset is
        // positive.
        layoutParams.x = service.screenSize.x - service.chatHead.getWidth() + service.edgeOffset;
        service.windowManager.updateViewLayout(service.chatHead, layoutParams);
    }
}
