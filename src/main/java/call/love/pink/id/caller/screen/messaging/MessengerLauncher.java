package call.love.pink.id.caller.screen.messaging;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Minimal version for the favourites part (the dialpad part owns the full helper): sends a number
 * to the messenger app its method names.
 */
public class MessengerLauncher {
    final Activity activity;

    public MessengerLauncher(Activity activity) {
        this.activity = activity;
    }

    void send(String uri, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (pkg != null) intent.setPackage(pkg);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void openWhatsapp(String number) { send("smsto:" + number, "com.whatsapp"); }

    public void startWhatsappCall(String number) { send("tel:" + number, "com.whatsapp"); }

    public void openHike(String number) { send("smsto:" + number, "com.bsb.hike"); }

    public void openViber(String number) { send("viber://chat?number=" + number, "com.viber.voip"); }

    public void openSkype(String number) { send("skype:" + number + "?call", "com.skype.raider"); }

    public void sendSms(String number) { send("smsto:" + number, null); }
}
