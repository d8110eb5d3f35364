/*
 * Answers a ringing call for the incoming-call screen, then picks the screen that follows. It
 * first runs CallUtils.prepareAnswer, the screen's own answer method on API 23 and above, and a
 * shell headset-hook key event. If any of those throws, it falls back to MEDIA_BUTTON broadcasts.
 * It then reads two preference stores: if either flag is set it opens CallReceivedScreen and
 * closes the overlay. Otherwise it broadcasts a hook release and, a second later, hands off to
 * CallButtonRunnable.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.view.KeyEvent;

import call.love.pink.id.caller.screen.util.CallUtils;

class AnswerCallRunnable implements Runnable {
    /**
     * The owning incoming-call screen; its number, contactName, overlay and preference fields are
     * read and written here, and CallButtonRunnable reaches it through this field.
     */
    final IncomingCallerScreen screen;

    AnswerCallRunnable(IncomingCallerScreen screen)
    {
        this.screen = screen;
    }

    public void run()
    {
        boolean showReceivedScreen = false;
        boolean offOnCallReceived;
        boolean hideCallerId;
        try
        {
            CallUtils.prepareAnswer();
            // Below API 23 the screen's answer method is skipped, but the shell key event below is
            // still sent on every level.
            if (Build.VERSION.SDK_INT >= 23)
            {
                screen.answerRingingCall();
            }
            // Simulate a headset hook press (KEYCODE_HEADSETHOOK) to answer the call. Nothing is read from
            // or written to the process, so its streams are closed at once.
            Process inputProcess = Runtime.getRuntime().exec((new StringBuilder("input keyevent ")).append(Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK)).toString());
            inputProcess.getOutputStream().close();
            inputProcess.getInputStream().close();
            inputProcess.getErrorStream().close();
        }
        catch (Exception exception)
        {
            // Reached only if preparing, answering, starting the shell command or closing its
            // streams threw; the broadcasts below are the only fallback.
            exception.printStackTrace();
            try
            {
                // The first press is sent with no permission; then a full down and up pair is sent
                // that only holders of CALL_PRIVILEGED receive.
                Intent hookIntent = new Intent("android.intent.action.MEDIA_BUTTON");
                hookIntent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                screen.sendOrderedBroadcast(hookIntent, null);
                Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
                intent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                Intent hookUpIntent = new Intent("android.intent.action.MEDIA_BUTTON");
                hookUpIntent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                screen.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED");
                screen.sendOrderedBroadcast(hookUpIntent, "android.permission.CALL_PRIVILEGED");
            }
            catch (Exception broadcastException)
            {
                broadcastException.printStackTrace();
            }
        }
        // Both preference stores are loaded into the screen's fields here, whichever answer path
        // ran above.
        screen.settings = screen.getSharedPreferences("settings", Context.MODE_PRIVATE);
        offOnCallReceived = screen.settings.getBoolean("offoncallreceived", false);
        screen.hideCallerIdPrefs = screen.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
        // The per-number flag is keyed by the number with separators stripped, so "555-0100" and
        // "5550100" read the same entry.
        hideCallerId = screen.hideCallerIdPrefs.getBoolean(PhoneNumberUtils.stripSeparators(screen.number), false);
        if (offOnCallReceived || hideCallerId)
        {
            showReceivedScreen = true;
        }
        if (showReceivedScreen)
        {
            Intent receivedIntent = new Intent(screen, call.love.pink.id.caller.screen.CallReceivedScreen.class);
            receivedIntent.putExtra("incoming_phone_number", screen.number);
            receivedIntent.putExtra("contactName", screen.contactName);
            receivedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            receivedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            screen.startActivity(receivedIntent);
            // The next activity is started before the overlay is removed and the screen finished;
            // the return skips the release broadcast and the delayed hand-off.
            screen.windowManager.removeView(screen.overlayView);
            screen.finish();
            return;
        }
        Intent releaseIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        releaseIntent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        // A Handler created with no arguments binds to the current thread's looper, so run must
        // execute on a looper thread for the one-second hand-off to fire.
        screen.sendOrderedBroadcast(releaseIntent, "android.permission.CALL_PRIVILEGED");
        (new Handler()).postDelayed(new CallButtonRunnable(this), 1000L);
    }
}
