/*
 * Keeps a launch count and a first-launch time in the private preferences file rate_dialog,
 * updated each time an instance is built, plus a one-shot asked flag. Callers build it, configure
 * it through the chainable setters, and then call showIfDue, which compares those stored values
 * with the thresholds. The positive button opens the store page through storeUrl.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks once for a rating, after the app has been launched launchThreshold times over at least
 * dayThreshold days, and opens the app's store page when the user agrees.
 */
class RateDialog implements DialogInterface.OnClickListener {
    /**
     * Milliseconds in a day, 86,400,000; the long literal keeps the multiplication in long
     * arithmetic.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    final Activity activity;
    final SharedPreferences prefs;
    String message;
    String title;
    boolean cancelable = true;
    /**
     * Both thresholds default to 0, so one that is never set never holds the prompt back.
     */
    int launchThreshold;
    int dayThreshold;

    RateDialog(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("rate_dialog", Activity.MODE_PRIVATE);
        // first_launch is rewritten with its own earlier value, so only the very first
        // construction records the current time; launches counts every construction, the current
        // one included.
        prefs.edit().putInt("launches", prefs.getInt("launches", 0) + 1)
                .putLong("first_launch", prefs.getLong("first_launch", System.currentTimeMillis())).commit();
    }

    RateDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    RateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    RateDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    RateDialog setLaunchThreshold(int launches) {
        launchThreshold = launches;
        return this;
    }

    RateDialog setDayThreshold(int days) {
        dayThreshold = days;
        return this;
    }

    /**
     * Shows the prompt once it has been configured and both thresholds are met, and never again
     * after that.
     */
    void showIfDue() {
        // Whole days since the first launch, rounded down by integer division: 47 hours gives 1,
        // so a dayThreshold of 2 still waits.
        long days = (System.currentTimeMillis() - prefs.getLong("first_launch", 0)) / DAY;
        if (message == null || prefs.getBoolean("asked", false)
                || prefs.getInt("launches", 0) < launchThreshold || days < dayThreshold) {
            return;
        }
        // The flag is stored before the dialog appears, so dismissing the dialog or choosing later
        // still counts as asked.
        prefs.edit().putBoolean("asked", true).commit();
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(R.string.rate_now, this).setNegativeButton(R.string.rate_later, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl(activity))));
    }

    /** The app's store page. */
    static String storeUrl(Context context) {
        // Built from the running package name, so it always points at the installed app's own
        // page.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
