package call.love.pink.id.caller.screen.quickbubble;

import android.os.CountDownTimer;
import android.view.WindowManager;

/**
 * Bounces the head against the left edge on each tick, then parks it at -edgeOffset, partly past
 * the edge.
 */
class SlideLeftTimer extends CountDownTimer {
    final ChatHeadService service;
    WindowManager.LayoutParams layoutParams;
    final int offset;

    SlideLeftTimer(ChatHeadService service, long millisInFuture, long countDownInterval, int offset) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        layoutParams = (WindowManager.LayoutParams) service.chatHead.getLayoutParams();
        this.offset = offset;
    }

    @Override
    public void onTick(long l) {

        // Example: l of 100 gives 0 and l of 50 gives 10. Any l above 100 gives a negative value.
        long milli = (100 - l) / 5;
        layoutParams.x =  0 - (int)service.bounceValue(milli, offset);
        service.windowManager.updateViewLayout(service.chatHead, layoutParams);
    }

    @Override
    public void onFinish() {
        layoutParams.x = - service.edgeOffset;
        service.windowManager.updateViewLayout(service.chatHead, layoutParams);
    }
}
