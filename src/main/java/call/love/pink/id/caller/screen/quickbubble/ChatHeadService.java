/*
 * Keeps two overlay windows while the service runs: a hidden remove zone and the bubble itself.
 * Both use top-left gravity, so their x and y are pixel offsets from the screen corner.
 * HeadTouchListener gets this service and calls back into it for clicks and releases. A click
 * opens OptionsActivity for the number last passed to onStartCommand, and a release calls
 * resetPosition, which starts a slide timer built around bounceValue. onDestroy removes the bubble
 * through RemoveViewRunnable, then removes the zone.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import call.love.pink.id.caller.screen.R;

/**
 * The quick bubble shown over every screen during a call: drag it, let go and it snaps to the
 * nearer edge; tap it for the options; hold it and drop it on the remove zone to close it.
 */
public class ChatHeadService extends Service {
    View chatHead;
    View removeLayout;
    View removeImage;
    WindowManager windowManager;
    Point screenSize = new Point();
    int initialX, initialY, initialTouchX, initialTouchY;
    int edgeOffset;
    String number;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(screenSize);
        // 8 dp in pixels; for example, 24 px at density 3.
        edgeOffset = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutInflater inflater = LayoutInflater.from(this);

        removeLayout = inflater.inflate(R.layout.chat_head_remove, null);
        removeImage = removeLayout.findViewById(R.id.removeImage);
        // Added once here and kept hidden until something shows it.
        removeLayout.setVisibility(View.GONE);
        windowManager.addView(removeLayout, overlayParams());

        chatHead = inflater.inflate(R.layout.chat_head, null);
        WindowManager.LayoutParams headParams = overlayParams();
        // The bubble starts a third of the way down; on a display 1920 px tall, y is 640.
        headParams.y = screenSize.y / 3;
        windowManager.addView(chatHead, headParams);
        chatHead.setOnTouchListener(new HeadTouchListener(this));
    }

    WindowManager.LayoutParams overlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // TOP | LEFT makes params.x and params.y offsets from the top-left corner, which
        // resetPosition relies on when it reads x.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without a number keeps the previous one, so a later start for the same call does
        // not clear it.
        if (intent != null && intent.getStringExtra("number") != null) {
            number = intent.getStringExtra("number");
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    /**
     * Opens the options for the call, or closes them when they are showing.
     */
    void onChatHeadClick() {
        // isShowing and instance are statics kept by OptionsActivity; a second tap closes the open
        // options through their back handling instead of starting another copy.
        if (OptionsActivity.isShowing) {
            OptionsActivity.instance.onBackPressed();
            return;
        }
        Intent options = new Intent(this, OptionsActivity.class);
        options.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        options.putExtra("number", number);
        startActivity(options);
    }

    void onChatHeadLongPress() {
    }

    int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Snaps the head to the edge nearer to where it was let go (x), starting the bounce from
     * where the head is.
     */
    void resetPosition(int x) {
        // This is the head's current left offset; the edge is chosen from the release point x, not
        // from this value.
        int headX = ((WindowManager.LayoutParams) chatHead.getLayoutParams()).x;
        if (x < screenSize.x / 2) {
            // The distance to the left edge is -headX; a head at x 300 gets -300.
            new SlideLeftTimer(this, 100, 5, -headX).start();
        } else {
            // The distance past the right edge is headX plus the width minus the screen width; a
            // head at 900 that is 150 wide, on a 1080 px screen, gives -30.
            new SlideRightTimer(this, 100, 5, headX + chatHead.getWidth() - screenSize.x).start();
        }
    }

    /**
     * A damped swing: scale at step 0, dying away towards 0.
     */
    double bounceValue(long step, int scale) {
        // Example with scale 100: step 0 gives 100, and step 10 gives 100 × e^-1.5 × cos 3 ≈ 100 ×
        // 0.223 × -0.990 ≈ -22, so the head overshoots and swings back by less each time.
        return scale * Math.exp(-0.15 * step) * Math.cos(0.3 * step);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new RemoveViewRunnable(this).run();
        // removeView throws when the view is not attached; the exception is swallowed so onDestroy
        // still completes.
        try {
            windowManager.removeView(removeLayout);
        } catch (Exception ex) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
