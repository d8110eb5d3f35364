/*
 * Handles drags, taps and long-press removal of the floating chat head. A press records start
 * coordinates on the service and schedules a long-press task; moves reposition the head or, after
 * a long press, snap it onto the remove area near the bottom center while the finger is inside it.
 * Release either stops the service, if the head was in that area, or treats a short still touch as
 * a click, clamps the head vertically and hands the release x to resetPosition. The longPressed
 * flag is shared with LongPressRunnable.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class HeadTouchListener implements View.OnTouchListener {
    final ChatHeadService service;
    long downTime;
    long upTime;
    /**
     * Set by LongPressRunnable once the press lasts 600 ms; enables the remove-area logic in
     * ACTION_MOVE.
     */
    boolean longPressed;
    /**
     * True while the finger is inside the remove area; read on release to decide whether to stop
     * the service.
     */
    boolean dismissing;
    Handler handler;
    Runnable longPressRunnable;
    /**
     * Remove image size captured on each press, used to restore it after it is enlarged by 1.5.
     */
    int originalWidth;
    int originalHeight;

    HeadTouchListener(ChatHeadService service) {
        this.service = service;
        downTime = 0;
        upTime = 0;
        longPressed = false;
        dismissing = false;
        originalWidth = 0;
        originalHeight = 0;
        handler = new Handler();
        longPressRunnable = new LongPressRunnable(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) service.chatHead.getLayoutParams();
        int eventX = (int) event.getRawX();
        int eventY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // If the finger lifts first, ACTION_UP removes this callback, so only presses of
                // at least 600 ms count as long presses.
                handler.postDelayed(longPressRunnable, 600);
                originalWidth = service.removeImage.getLayoutParams().width;
                originalHeight = service.removeImage.getLayoutParams().height;

                // Start points for both the finger and the head; all later offsets are measured
                // from these.
                service.initialTouchX = eventX;
                service.initialTouchY = eventY;
                service.initialX = layoutParams.x;
                service.initialY = layoutParams.y;
                break;
            case MotionEvent.ACTION_UP:
                longPressed = false;
                service.removeLayout.setVisibility(View.GONE);
                service.removeImage.getLayoutParams().height = originalHeight;
                service.removeImage.getLayoutParams().width = originalWidth;
                handler.removeCallbacks(longPressRunnable);

                // Releasing inside the remove area closes an open options screen, clears its
                // static reference and stops the head service, skipping the click and
                // repositioning below.
                if (dismissing) {

                    if(OptionsActivity.isShowing==true){
                        OptionsActivity.instance.onBackPressed();
                        OptionsActivity.instance = null;
                        OptionsActivity.isShowing = false;
                    }

                    service.stopService(new Intent(service, ChatHeadService.class));
                    dismissing = false;
                    break;
                }

                int xDiff = eventX - service.initialTouchX;
                int yDiff = eventY - service.initialTouchY;

                // a short touch without movement counts as a click
                if (Math.abs(xDiff) < 15 && Math.abs(yDiff) < 15) {
                    upTime = System.currentTimeMillis();
                    // Both tests must pass: a 10 px move released after 150 ms is a click, but the
                    // same move held for 200 ms is not.
                    if (upTime - downTime < 180) {
                        service.onChatHeadClick();
                    }
                }

                yDiff = service.initialY + yDiff;
                int headHeightOffset = service.getStatusBarHeight();

                // keep the head inside the screen vertically
                if (yDiff < 0) {
                    yDiff = 0;
                } else if ((headHeightOffset + yDiff + service.chatHead.getHeight()) > service.screenSize.y) {
                    // Example: screen height 1920, status bar 60 and head height 150 cap y at 1920
                    // - 210 = 1710.
                    yDiff = service.screenSize.y - (headHeightOffset + service.chatHead.getHeight());
                }

                layoutParams.y = yDiff;
                dismissing = false;
                // The clamped y is stored in layoutParams before resetPosition, which receives the
                // release x.
                service.resetPosition(eventX);
                break;
            case MotionEvent.ACTION_MOVE:
                xDiff = eventX - service.initialTouchX;
                yDiff = eventY - service.initialTouchY;
                int finalXPos = service.initialX + xDiff;
                int finalYPos = service.initialY + yDiff;
                if (longPressed) {

                    // area at the bottom center where releasing the head removes it
                    int dismissLeft = (service.screenSize.x / 2) - (int) (originalWidth * 1.5);
                    int dismissRight = (service.screenSize.x / 2) + (int) (originalWidth * 1.5);
                    // Example: a 1080 x 1920 screen with a 100 x 100 remove image gives an area
                    // from x 390 to 690 and from y 1770 down.
                    int dismissTop = service.screenSize.y - (int) (originalHeight * 1.5);

                    // Outside the area, the remove image size is restored and the remove layout is
                    // recentered at the bottom.
                    if ((eventX < dismissLeft || eventX > dismissRight) || eventY < dismissTop) {
                        dismissing = false;
                        service.removeImage.getLayoutParams().height = originalHeight;
                        service.removeImage.getLayoutParams().width = originalWidth;

                        WindowManager.LayoutParams dismissLayoutParams = (WindowManager.LayoutParams) service.removeLayout.getLayoutParams();
                        int xPos = (service.screenSize.x - service.removeLayout.getWidth()) / 2;
                        int yPos = service.screenSize.y - (service.removeLayout.getHeight() + service.getStatusBarHeight());

                        dismissLayoutParams.x = xPos;
                        dismissLayoutParams.y = yPos;

                        try {
                            service.windowManager.updateViewLayout(service.removeLayout, dismissLayoutParams);
                        } catch (Exception ex) {
                        }

                    } else {
                        dismissing = true;
                        int xPos = (int) (((service.screenSize.x - (originalWidth * 1.5)) / 2));
                        int yPos = (int) (service.screenSize.y - ((originalHeight * 1.5) + service.getStatusBarHeight()));

                        // Enlarges only on the first move into the area, since afterwards the
                        // height no longer equals the original.
                        if (service.removeImage.getLayoutParams().height == originalHeight) {
                            service.removeImage.getLayoutParams().height = (int) (originalHeight * 1.5);
                            service.removeImage.getLayoutParams().width = (int) (originalWidth * 1.5);

                            WindowManager.LayoutParams dismissLayoutParams = (WindowManager.LayoutParams) service.removeLayout.getLayoutParams();
                            dismissLayoutParams.x = xPos;
                            dismissLayoutParams.y = yPos;

                            try {
                                service.windowManager.updateViewLayout(service.removeLayout, dismissLayoutParams);
                            } catch (Exception ex) {
                            }
                        }

                        // snap the head onto the center of the remove area
                        layoutParams.x = xPos + Math.abs(service.removeLayout.getWidth() - service.chatHead.getWidth()) / 2;
                        layoutParams.y = yPos + Math.abs(service.removeLayout.getHeight() - service.chatHead.getHeight()) / 2;
                        try{
                            service.windowManager.updateViewLayout(service.chatHead, layoutParams);
                        }catch(Exception ex1){

                        }
                        // Leaves the switch so the head stays snapped instead of following the
                        // finger below.
                        break;
                    }
                }
                // Normal drag: the head follows the finger by its offset from the press point.
                layoutParams.x = finalXPos;
                layoutParams.y = finalYPos;
                try {
                    service.windowManager.updateViewLayout(service.chatHead, layoutParams);
                } catch (Exception ex) {

                }
                break;
            default:
                break;
        }

        // Returning true consumes every event, so later ACTION_MOVE and ACTION_UP events keep
        // arriving.
        return true;
    }
}
