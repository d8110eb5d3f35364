package call.love.pink.id.caller.screen.messaging;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Minimal version for the call-log part (the dialpad part owns the full one): hands a number to
 * WhatsApp, Hike, Viber, Skype or the SMS app, or opens the store page when the app is missing.
 */
public class MessengerLauncher {
    final Activity activity;

    public MessengerLauncher(Activity activity) {
        this.activity = activity;
    }

    public void openWhatsapp(String number) {
        open(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)), "com.whatsapp");
    }

    public void startWhatsappCall(String number) {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + number)), "com.whatsapp");
    }

    public void openHike(String number) {
        open(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)), "com.bsb.hike");
    }

    public void openViber(String number) {
        open(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)), "com.viber.voip");
    }

    public void openSkype(String number) {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + number + "?chat")), "com.skype.raider");
    }

    public void sendSms(String number) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }

    void open(Intent intent, String packageName) {
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
    }
}
