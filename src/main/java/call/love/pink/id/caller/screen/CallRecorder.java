/*
 * Records a call from the microphone to a file on external storage and keeps the service in the
 * foreground with a chronometer notification while recording. startRecording switches audio to
 * in-call mode with speakerphone on, builds the file path from the service's contactName and the
 * current minute, stores that path in service.outputPath, and then prepares and starts a
 * MediaRecorder. stopRecording needs an earlier startRecording that set audioManager. It stops and
 * releases the recorder, saves the number and path in CallScreenDatabase, and leaves the
 * foreground. Both methods catch their exceptions, so callers get no failure signal.
 */
package call.love.pink.id.caller.screen;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateFormat;

import java.io.File;
import java.util.Calendar;

class CallRecorder {
    public final String extension3gp = ".3gp";
    public final String extensionMp4 = ".mp4";
    AudioManager audioManager;

    public final String folderName = "CSDCallRecording";

    final CallRecordService service;
    public MediaRecorder recorder = null;
    /**
     * outputFormats and extensions are parallel arrays, so index 0 pairs MPEG_4 with .mp4 and
     * index 1 pairs THREE_GPP with .3gp.
     */
    public int[] outputFormats;
    public String[] extensions;

    /**
     * Picks the entry in both outputFormats and extensions, so the file suffix always matches the
     * container format.
     */
    public int formatIndex = 0;
    public MediaRecorder.OnErrorListener errorListener;
    public MediaRecorder.OnInfoListener infoListener;
    public Context context;

    public CallRecorder(CallRecordService service, Context context) {
        this.service = service;
        errorListener = new RecorderErrorListener(this);
        infoListener = new RecorderInfoListener(this);
        this.context = context;
        outputFormats = new int[] { MediaRecorder.OutputFormat.MPEG_4,
                MediaRecorder.OutputFormat.THREE_GPP };
        extensions = new String[] { extensionMp4, extension3gp };
    }


    public void startRecording() {
        try {

            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // Speakerphone is switched on for the whole recording, and stopRecording switches it
            // off again but leaves the mode unchanged.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);


            // The path is set on the service before recording starts, because stopRecording reads
            // service.outputPath when it inserts the database row.
            service.outputPath = buildOutputPath(service.number);

            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(outputFormats[formatIndex]);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(service.outputPath);
            recorder.setOnErrorListener(errorListener);
            recorder.setOnInfoListener(infoListener);

            try {
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                // A recorder that could not prepare or start is released; stopRecording then
                // saves nothing.
                recorder.release();
                recorder = null;
                throw e;
            }
            // contactName must be non-null here and in buildOutputPath, and any underscores in it
            // are shown as spaces in the notification text.
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(service.getBaseContext())
                            .setSmallIcon(R.drawable.recording_notification)
                            .setLargeIcon(((BitmapDrawable) service.getDrawable(R.drawable.record)).getBitmap())
                            .setContentTitle("Call Recording")
                            .setContentText(service.contactName.replace("_"," "))
                            .setUsesChronometer(true)
                            .setAutoCancel(false);


            // Notification id 100 keeps the service in the foreground during recording, and
            // stopRecording removes the notification with stopForeground(true).
            service.startForeground(100, builder.build());



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        try {
            // If startRecording never set audioManager, this throws and the empty catch skips
            // everything below, including the database insert.
            audioManager.setSpeakerphoneOn(false);
            if (recorder != null) {
                // stop throws when nothing was captured; the recorder is released either way.
                try {
                    recorder.stop();
                } finally {
                    recorder.reset();
                    recorder.release();
                }
                // A row is saved only when a recorder exists, and it pairs the number with the
                // path chosen at start.
                CallScreenDatabase callDB = new CallScreenDatabase(context);
                callDB.insertCallRecord(service.number,service.outputPath);
                recorder = null;
                service.stopForeground(true);
            }
        } catch (Exception e) {
        }

    }

    public String buildOutputPath(String phoneNumber) {
        String sdCardPath = Environment.getExternalStorageDirectory().getPath();
        File folder = new File(sdCardPath, folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Gives folder/contactName_dd_MM_yyyy_HH_mm plus the extension for formatIndex, for
        // example ".../CSDCallRecording/Name_dd_MM_yyyy_HH_mm.mp4".
        return folder.getAbsolutePath() + "/" + service.contactName + "_" + buildTimestamp() + extensions[formatIndex];

    }

    public String buildTimestamp() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        // Minute resolution means two recordings of the same contact in the same minute and format
        // get the same file name.
        return DateFormat.format("dd_MM_yyyy_HH_mm", now).toString();
    }
}
