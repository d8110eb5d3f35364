/*
 * Opens a calendar from the options menu by trying three intents in turn, each only if the
 * previous one threw, then closes the menu.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

class CalendarLaunchListener implements View.OnClickListener {
    final OptionsActivity activity;

    CalendarLaunchListener(OptionsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        try {
            final PackageManager pm = activity.getPackageManager();
            // A null launch intent, returned when the package is missing, makes setFlags throw and
            // moves on to the generic event editor.
            Intent calendarIntent = pm.getLaunchIntentForPackage("com.google.android.calendar");
            calendarIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(calendarIntent);

        } catch (Exception ex) {
            try {
                Intent calendarIntent = new Intent(Intent.ACTION_EDIT);
                calendarIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                calendarIntent.setType("vnd.android.cursor.item/event");
                activity.startActivity(calendarIntent);
            } catch (Exception ex2) {
                // Last resort is viewing the calendar time URI; if this also fails, nothing opens.
                Intent calendarIntent = new Intent(Intent.ACTION_VIEW);
                calendarIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                calendarIntent.setData(Uri.parse("content://com.android.calendar/time"));
                try {
                    activity.startActivity(calendarIntent);
                } catch (Exception ex3) {

                }
            }
        }
        // Reached on every path, so the options activity always closes.
        activity.onBackPressed();
    }
}
