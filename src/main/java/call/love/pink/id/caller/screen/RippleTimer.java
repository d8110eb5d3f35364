/*
 * Countdown timer that runs for one hour, ticks every 400 ms, and on each tick sets the visibility
 * of the incoming screen's three circle images.
 */
package call.love.pink.id.caller.screen;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Shows the three rings around the caller's photo one after another while the screen is up.
 */
class RippleTimer extends CountDownTimer {
    final IncomingCallerScreen screen;
    int step = 0;

    RippleTimer(IncomingCallerScreen screen) {
        // 3,600,000 ms is one hour; after that no more ticks arrive and the rings stay as they
        // were last set.
        super(3600000, 400);
        this.screen = screen;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // step runs 1, 2, 3, 0: the rings appear one by one and then all hide, so a full cycle
        // takes four ticks, 1.6 s.
        step = (step + 1) % 4;
        screen.circle1Image.setVisibility(step >= 1 ? View.VISIBLE : View.INVISIBLE);
        screen.circle2Image.setVisibility(step >= 2 ? View.VISIBLE : View.INVISIBLE);
        screen.circle3Image.setVisibility(step >= 3 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFinish() {
    }
}
