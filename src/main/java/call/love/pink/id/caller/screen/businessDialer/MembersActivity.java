/*
 * Loads one group's members by group_id into a GroupMemberAdapter and reloads them on resume and
 * after members are added. A row tap goes to MemberItemClickListener, the play/pause button to
 * PlayPauseClickListener, and a local broadcast with action beforeNextCall to
 * CallCompletedReceiver. startCall dials one number directly or, when dual-SIM and always-ask are
 * both on, through a SIM choice. The adapter owns the database helper that this activity also
 * uses, and onDestroy closes it along with the receiver and the handler's progress task.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import call.love.pink.id.caller.screen.R;
import call.love.pink.id.caller.screen.CallLogController;
import call.love.pink.id.caller.screen.util.CallUtils;
import call.love.pink.id.caller.screen.util.ContactNameLookup;

import java.util.ArrayList;

/**
 * One group's members: call one of them, call them in turn through BusinessCallService, add
 * members from the phone's contacts, or save the list as a new group.
 */
public class MembersActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance and kept after this activity ends.
     */
    static boolean paused;

    ProgressBar progressBar;
    ImageView playPauseButton;
    ListView memberList;
    Handler handler;
    /**
     * onDestroy removes any pending posts of it from handler, so it does not run after the
     * activity is gone.
     */
    Runnable progressTask;
    CallCompletedReceiver callCompletedReceiver;

    DialerDatabase database;
    GroupMemberAdapter adapter;
    /**
     * filterFlag selects what queryMembers returns: 1 called, 2 not called, otherwise all; it
     * starts at 0, which shows all.
     */
    int groupId, filterFlag;
    int elapsedMs;
    float progressDegrees;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_members);

        // -999 marks a missing extra; AUTOINCREMENT ids are positive, so no member matches and the
        // list stays empty.
        groupId = getIntent().getIntExtra("group_id", -999);
        handler = new Handler();
        progressTask = new CallProgressTask(this);

        adapter = new GroupMemberAdapter(this, null);
        // Shares the adapter's helper instead of opening a second one; onDestroy closes it.
        database = adapter.database;
        memberList = (ListView) findViewById(R.id.memberList);
        memberList.setEmptyView(findViewById(R.id.memberEmpty));
        memberList.setAdapter(adapter);
        memberList.setOnItemClickListener(new MemberItemClickListener(this));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar counts from 0 to 360.
        progressBar.setMax(360);
        playPauseButton = (ImageView) findViewById(R.id.playPauseButton);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.addMembers).setOnClickListener(this);
        findViewById(R.id.saveGroup).setOnClickListener(this);

        callCompletedReceiver = new CallCompletedReceiver(this);
        // Registered in onCreate and unregistered in onDestroy, so it keeps listening while the
        // activity is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(callCompletedReceiver, new IntentFilter("beforeNextCall"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the members; calls placed meanwhile may have marked some called.
        adapter.changeCursor(adapter.queryMembers(groupId, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addMembers:
                // Request code 1; onActivityResult checks only the result code and data.
                startActivityForResult(new Intent(this, MultiSelectContactActivity.class), 1);
                break;
            case R.id.saveGroup:
                EditText input = new EditText(this);
                input.setSingleLine(true);
                input.setHint("Group name");
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("Save as new group")
                        .setView(input)
                        .setPositiveButton("Save", null)
                        .setNegativeButton("Cancel", null)
                        .create();
                dialog.show();
                Button saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Set after show, once getButton stops returning null, replacing the default that
                // would dismiss the dialog on any press.
                saveButton.setOnClickListener(new CreateGroupClickListener(this, database, adapter, input, dialog));
                input.setOnEditorActionListener(new EditorActionClickListener(this, saveButton));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 123 with data is taken; a cancel or any other code leaves the group
        // unchanged.
        if (resultCode != 123 || data == null) {
            return;
        }
        // Each number becomes a new member row with state 0, and a number already in the group is
        // added again as another row.
        ArrayList<String> numbers = data.getStringArrayListExtra("all_numbers");
        for (String number : numbers) {
            database.addMember(groupId, number, contactName(number));
        }
        // Reloads with the current filter, and changeCursor closes the old cursor.
        adapter.changeCursor(adapter.queryMembers(groupId, this));
    }

    /** The phone contact's name for a number, or the number itself. */
    String contactName(String number) {
        String name = ContactNameLookup.getContactName(this, number);
        // An empty lookup result falls back to the number, so a number no contact holds is stored
        // with the number as its name.
        return name.length() == 0 ? number : name;
    }

    /**
     * Delegates to CallUtils with the same class and context.
     */
    boolean isServiceRunning(Class<?> serviceClass, Context context) {
        return CallUtils.isServiceRunning(serviceClass, context);
    }

    /** Dials one number with the dual-SIM settings; "always ask" lets the user pick the SIM. */
    void startCall(String number, Context context) {
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Both preferences must be true; if either is false, or missing since the default is
        // false, the number is dialled directly.
        if (settings.getBoolean("offondualsimservice", false) && settings.getBoolean("offonalwaysask", false)) {
            // Uri.encode escapes characters such as # so they stay part of the dialled number.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select SIM");
            // SimSlotSelectListener receives the chosen index, 0 or 1, together with the prepared
            // call intent.
            builder.setItems(new CharSequence[]{"SIM 1", "SIM 2"}, new SimSlotSelectListener(this, callIntent));
            builder.show();
            return;
        }
        // The controller is built with a null second argument, and only callNumber is used on it.
        new CallLogController(this, null).callNumber(number);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no broadcast reaches the receiver while teardown runs.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callCompletedReceiver);
        handler.removeCallbacks(progressTask);
        // The cursor is released before the helper closes, since it reads through that database.
        adapter.changeCursor(null);
        database.close();
    }
}
