/*
 * Moves the chat head along the left edge on each timer tick using the service's bounce curve, and
 * parks it at the final left position when the timer ends.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.os.CountDownTimer;
import android.view.WindowManager;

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
    public void onTick(long millisUntilFinished) {

        // Example: millisUntilFinished of 100 gives step 0 and 50 gives step 10.
        // Any millisUntilFinished above 100 gives a negative step.
        long step = (100 - millisUntilFinished) / 5;
        // Negating the bounce value places the head left of x = 0 by that amount.
        layoutParams.x =  0 - (int)service.bounceValue(step, offset);
        service.windowManager.updateViewLayout(service.chatHead, layoutParams);
    }

    @Override
    public void onFinish() {
        // The final resting x is -edgeOffset, so part of the head extends past the left edge when
        // edgeOffset is positive.
        layoutParams.x = - service.edgeOffset;
        service.windowManager.updateViewLayout(service.chatHead, layoutParams);
    }
}
