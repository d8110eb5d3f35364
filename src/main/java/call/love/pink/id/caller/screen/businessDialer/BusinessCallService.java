/*
 * Places phone calls for the numbers of a contact group, as a started service that returns no
 * binder. onStartCommand reads a start position, group id and filter flag from the intent, opens
 * the matching cursor through getCursor, moves it to the position, registers a CallStateListener
 * over that cursor and queues callStarter on the main handler. placeCall reads the SIM preferences
 * on every call and either shows a SIM choice dialog or starts an ACTION_CALL intent with slot
 * extras, then records status 1 for the number in the database. onDestroy unregisters the
 * listener, removes pending runnables and closes the database and cursor.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;
import android.widget.Toast;

import call.love.pink.id.caller.screen.SimHelper;

public class BusinessCallService extends Service {

    /**
     * handler runs callStarter and taskHandler runs timeoutTask; both are created in onCreate, so
     * they post to the main thread the service starts on.
     */
    Handler handler, taskHandler;
    Runnable callStarter, timeoutTask;
    TelephonyManager telephonyManager;

    DialerDatabase database;
    Cursor cursor;
    CallStateListener callStateListener;

    /**
     * Set from the start intent, with -999 when an extra is missing; filterFlag picks the cursor
     * kind in getCursor, and groupId is also passed when recording call status.
     */
    int position, groupId, filterFlag;
    int waitedMs = 0;
    /**
     * These starting values are overwritten from preferences each time placeCall gets a non-empty
     * number, so they only matter before the first call.
     */
    boolean dualSimEnabled = true, alwaysAsk = true, useSim1 = false, useSim2 = false;
    boolean ringing;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        database = new DialerDatabase(getApplicationContext());
        handler = new Handler();
        taskHandler = new Handler();
        callStarter = new CallStarter(this);
        timeoutTask = new NextCallTask(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // A start while a run is going ends the earlier run's listener and cursor first.
            if (cursor != null) {
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
                cursor.close();
            }
            position = intent.getIntExtra("position", -999);
            groupId = intent.getIntExtra("group_id", -999);
            // filterFlag must be assigned before getCursor runs, because getCursor reads the field
            // and not a parameter; a missing extra (-999) falls through to the default group
            // cursor.
            filterFlag = intent.getIntExtra("filterFlag", -999);

            cursor = getCursor(groupId);
            cursor.moveToPosition(position);

            callStateListener = new CallStateListener(this, this, cursor);
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            // A zero delay still queues callStarter on the handler instead of running it inline,
            // so onStartCommand returns first.
            handler.postDelayed(callStarter, 0);

        }
        // Not sticky: a restart would deliver a null intent, which starts no run.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If no run was ever started, cursor is null and close throws after the database is
        // already closed; the catch swallows it and the three null assignments are skipped.
        try {
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            handler.removeCallbacks(callStarter);
            taskHandler.removeCallbacks(timeoutTask);
            database.close();
            cursor.close();
            database = null;
            callStateListener = null;
            telephonyManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The groupId parameter shadows the field, while the cursor kind comes from the filterFlag
     * field: 0 or any unknown value gives getGroupCursor, 1 gives getCalledCursor and 2 gives
     * getNotCalledCursor. Example: filterFlag 2 with groupId 5 returns getNotCalledCursor(5).
     */
    public Cursor getCursor(int groupId) {
        Cursor cursor;
        switch (filterFlag) {
            case 0:
                cursor = database.getGroupCursor(groupId);
                break;
            case 1:
                cursor = database.getCalledCursor(groupId);
                break;
            case 2:
                cursor = database.getNotCalledCursor(groupId);
                break;
            default:
                cursor = database.getGroupCursor(groupId);
                break;
        }
        return cursor;
    }

    /**
     * An empty number only shows a toast and records nothing, and a null number throws at equals.
     * With dual SIM off the intent gets slot 1 extras and no phone account. With it on, always-ask
     * shows a dialog only; otherwise useSim1 picks slot 0, and any other case picks slot 1, even
     * when useSim2 is false.
     */
    final void placeCall(String phone_number, Context mContext) {

        if (!phone_number.equals("")) {
            SharedPreferences settings = mContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // Uri.encode escapes characters such as '#' and '+', so they are not misread when the
            // tel: URI is parsed.
            callIntent.setData(Uri.parse("tel:" + Uri.encode(phone_number)));
            // NEW_TASK is required to start an activity from a non-activity context such as this
            // service.
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            dualSimEnabled = settings.getBoolean("offondualsimservice", false);
            alwaysAsk = settings.getBoolean("offonalwaysask", false);
            useSim1 = settings.getBoolean("offonsim1", false);
            useSim2 = settings.getBoolean("offonsim2", false);

            if (dualSimEnabled) {
                if (alwaysAsk) {
                    CharSequence[] items = {"SIM 1", "SIM 2"};

                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(
                            new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
                    alertDialogBuilder.setTitle("Select SIM");
                    // On this path no call is started and no status is written here; the listener
                    // receives the intent, context and number to act on the chosen item.
                    alertDialogBuilder.setItems(items, new SimCallDialogListener(this, callIntent, mContext, phone_number));

                    // shown from a service, so the dialog needs a system window type
                    android.app.AlertDialog alert = alertDialogBuilder.create();
                    android.view.Window window = alert.getWindow();
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

                    alert.show();

                } else if (useSim1) {

                    new SimHelper().attachPhoneAccount(callIntent, 0);
                    callIntent.putExtra("com.android.phone.extra.slot", 0);
                    callIntent.putExtra("simSlot", 0);
                    mContext.startActivity(callIntent);
                    database.updateCallStatus(groupId, phone_number, 1);
                } else {

                    new SimHelper().attachPhoneAccount(callIntent, 1);
                    callIntent.putExtra("com.android.phone.extra.slot", 1);
                    callIntent.putExtra("simSlot", 1);
                    mContext.startActivity(callIntent);
                    Log.d("_!callIntent", " = " + callIntent.getExtras());
                    database.updateCallStatus(groupId, phone_number, 1);

                }


            } else {
                callIntent.putExtra("com.android.phone.extra.slot", 1);
                callIntent.putExtra("simSlot", 1);
                mContext.startActivity(callIntent);

                database.updateCallStatus(groupId, phone_number, 1);
            }
        } else
            Toast.makeText(mContext.getApplicationContext(), "Number is not available !", Toast.LENGTH_SHORT).show();
    }
}
