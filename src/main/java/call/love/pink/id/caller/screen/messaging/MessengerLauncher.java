/*
 * Turns a phone number into an intent for a messaging app. open maps a slot's app name to one
 * method. Each package-specific method first calls isInstalled, which handles a missing package
 * itself with a toast and the store page, so callers just stop when it returns false. Chats go
 * through SENDTO with an smsto: uri limited to the package. The voice call instead looks up the
 * contact's data row in the contacts provider and views that row, and plain SMS goes to whatever
 * app handles smsto:.
 */
package call.love.pink.id.caller.screen.messaging;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

/**
 * Hands a number to a messenger: WhatsApp chat or call, Hike, Viber, Skype or the SMS app. When
 * the messenger is not installed, a toast says so and its store page opens.
 */
public class MessengerLauncher {
    static final String WHATSAPP = "com.whatsapp";
    /**
     * MIME type of the contacts data rows that the call path searches; it is also passed as the
     * intent type.
     */
    static final String WHATSAPP_CALL_TYPE = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call";
    /**
     * Every intent is started from this activity, and every query uses its content resolver.
     */
    final Activity activity;

    public MessengerLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the app that a speed-dial slot names ("Whatsapp", "Hike", "SMS", "Whatsapp Call",
     * "Viber", "Skype") with the number; any other name, such as an empty slot's "null", does
     * nothing.
     */
    public void open(String app, String number) {
        // This is a switch on a String, so a null app throws NullPointerException here instead of
        // reaching default.
        switch (app) {
            case "Whatsapp":
                openWhatsapp(number);
                break;
            case "Hike":
                openHike(number);
                break;
            case "SMS":
                sendSms(number);
                break;
            case "Whatsapp Call":
                startWhatsappCall(number);
                break;
            case "Viber":
                openViber(number);
                break;
            case "Skype":
                openSkype(number);
                break;
            default:
                break;
        }
    }

    public void openWhatsapp(String number) {
        // WhatsApp takes the number without a leading trunk zero.
        openChat(WHATSAPP, "WhatsApp", number.startsWith("0") ? number.substring(1) : number);
    }

    /**
     * Opens the WhatsApp voice-call row of the contact with this number; a number with no such
     * row gets the chat instead.
     */
    public void startWhatsappCall(String number) {
        if (!isInstalled(WHATSAPP, "WhatsApp")) {
            return;
        }
        // A value of -1 means no row matched, which leads to the chat fallback below.
        long dataId = -1;
        Cursor cursor = activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data._ID, ContactsContract.Data.DATA1},
                ContactsContract.Data.MIMETYPE + " = ?", new String[]{WHATSAPP_CALL_TYPE}, null);
        if (cursor != null) {
            // The row holds the WhatsApp id, "<country code><number>@s.whatsapp.net"; the number
            // is compared without separators and without a leading trunk zero.
            String digits = number.replaceAll("[^0-9]", "").replaceFirst("^0", "");
            while (cursor.moveToNext()) {
                // The last matching row wins. The length guard is needed because every string ends
                // with an empty suffix. Prefixing "" turns a null DATA1 into "null", which holds
                // no digits.
                if (digits.length() > 0 && ("" + cursor.getString(1)).replaceAll("[^0-9]", "").endsWith(digits)) {
                    dataId = cursor.getLong(0);
                }
            }
            cursor.close();
        }
        // The fallback runs the package check again inside openChat; it passes, since it already
        // passed at the top.
        if (dataId == -1) {
            openWhatsapp(number);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId), WHATSAPP_CALL_TYPE);
        intent.setPackage(WHATSAPP);
        activity.startActivity(intent);
    }

    public void openHike(String number) {
        openChat("com.bsb.hike", "Hike", number);
    }

    public void openViber(String number) {
        openChat("com.viber.voip", "Viber", number);
    }

    /**
     * A chat with the number in the messenger of this package (SENDTO smsto:).
     */
    void openChat(String packageName, String appName, String number) {
        if (isInstalled(packageName, appName)) {
            // setPackage keeps the chooser out; if that package has no SENDTO handler,
            // startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            intent.setPackage(packageName);
            activity.startActivity(intent);
        }
    }

    public void openSkype(String number) {
        if (isInstalled("com.skype.raider", "Skype")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + number + "?chat"));
            intent.setPackage("com.skype.raider");
            activity.startActivity(intent);
        }
    }

    public void sendSms(String number) {
        // No package is set and nothing is checked: any app that handles smsto: may take the
        // intent, through the chooser if several do.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }

    /**
     * When the package is missing, this toasts "<name> not Installed" and opens its store page.
     */
    boolean isInstalled(String packageName, String appName) {
        try {
            // Flags 0 asks only for basic package info; the call matters only for whether it
            // throws.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, appName + " not Installed", Toast.LENGTH_SHORT).show();
            // After this, returning false tells every caller to skip its own intent; the toast and
            // the store page are the whole reaction.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            return false;
        }
    }
}
