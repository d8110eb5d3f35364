/*
 * Sets up one recording per service instance. The first start reads the number, resolves a display
 * name, creates a CallRecorder, posts its start, and watches the call state. onDestroy stops both
 * the recording and the watching.
 */
package call.love.pink.id.caller.screen;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

/**
 * Records the current call for "number" (CallRecorder) and stops, saving the recording, when the
 * call ends.
 */
public class CallRecordService extends Service {
    CallRecorder recorder;
    String outputPath;
    String number;
    String contactName;
    TelephonyManager telephonyManager;
    PhoneStateListener idleListener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Later starts while a recorder exists, and restarts with a null intent, do nothing.
        if (recorder == null && intent != null) {
            number = intent.getStringExtra("number");
            if (number == null) {
                number = "";
            }
            contactName = ContactNameLookup.getContactName(this, number);
            // An unknown contact falls back to the number; for example, 12345 is then both the
            // number and the name.
            if (contactName.length() == 0) {
                contactName = number;
            }
            // CallRecorder shows the name with "_" read back as spaces.
            contactName = contactName.replace(" ", "_");
            recorder = new CallRecorder(this, this);
            // Posted to this thread's queue, so recording starts after onStartCommand returns.
            new Handler().post(new CallRecordStarter(this));
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            idleListener = new RecordingEndListener(this);
            telephonyManager.listen(idleListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null recorder means setup never ran, and telephonyManager is still null.
        if (recorder != null) {
            telephonyManager.listen(idleListener, PhoneStateListener.LISTEN_NONE);
            recorder.stopRecording();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
