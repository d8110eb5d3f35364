/*
 * Binds call-log cursor rows to list rows and wires up their taps. newRow and fillRow are static
 * and take everything they need as arguments. bindView adds the listeners that need this adapter:
 * delete, popup and save-number. refreshList queries the call log again with the stored selection
 * and sortOrder. callNumber places calls on the SIM chosen in the "settings" preferences.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.support.v4.widget.CursorAdapter;
import android.text.format.DateUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;

import call.love.pink.id.caller.screen.messaging.MessengerLauncher;
import call.love.pink.id.caller.screen.util.ContactNameLookup;

/**
 * The all-calls list: one row per call-log entry. A row tap opens CalllogDetailActivity, a long
 * press the app popup (CallLogPopupListener), the avatar of an unknown number offers to save it,
 * and in edit mode the row's delete control removes every entry of its number.
 */
public class CallLogController extends CursorAdapter {
    Activity activity;
    /**
     * Where clause for refreshList; null lists every call.
     */
    String selection;
    /**
     * Newest first by default.
     */
    String sortOrder = CallLog.Calls.DEFAULT_SORT_ORDER;
    /**
     * Cleared by the delete listener while a row slides out.
     */
    boolean clickable = true;
    /**
     * When true, every bound row shows its delete control.
     */
    boolean editMode;
    PopupWindow popup;
    View firstAppView, secondAppView, thirdAppView, fourthAppView, fifthAppView, sixthAppView;
    ThemeManager themeManager;
    Resources resources;

    public CallLogController(Activity activity, Cursor cursor) {
        super(activity, cursor, 0);
        this.activity = activity;
        themeManager = new ThemeManager(activity);
        resources = themeManager.getResources();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newRow(context, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CallLogViewHolder holder = (CallLogViewHolder) view.getTag();
        // fillRow fills the row and sets its tap listener; the name it returns decides the
        // save-number listener below.
        String name = fillRow(activity, holder, cursor, themeManager, resources);
        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
        // The cursor position is kept on the delete control, so the delete listener can move back
        // to this entry after the cursor has moved on to other rows.
        holder.deleteLayout.setTag(cursor.getPosition());
        holder.deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.deleteLayout.setOnClickListener(new CallLogDeleteClickListener(this, cursor, holder, context));
        holder.bodyLayout.setOnLongClickListener(new CallLogPopupListener(this, number, name));
        // Rows are recycled, so a known contact sets null to clear a listener left over from an
        // unknown number.
        holder.icon.setOnClickListener(name == null ? new UnknownNumberClickListener(this, number) : null);
    }

    /**
     * Inflates a call-log row and keeps its views in a CallLogViewHolder tag.
     */
    static View newRow(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.calllog_row, parent, false);
        CallLogViewHolder holder = new CallLogViewHolder();
        holder.bodyLayout = (LinearLayout) view.findViewById(R.id.calllog_row_body);
        holder.deleteLayout = (LinearLayout) view.findViewById(R.id.calllog_row_delete);
        holder.icon = (ImageView) view.findViewById(R.id.calllog_row_icon);
        holder.typeIcon = (ImageView) view.findViewById(R.id.calllog_row_type);
        holder.title = (TextView) view.findViewById(R.id.calllog_row_title);
        holder.number = (TextView) view.findViewById(R.id.calllog_row_number);
        holder.duration = (TextView) view.findViewById(R.id.calllog_row_duration);
        holder.divider = view.findViewById(R.id.calllog_row_divider);
        // The holder tag lets bindView reuse the looked-up views instead of calling findViewById
        // on every bind.
        view.setTag(holder);
        return view;
    }

    /**
     * Shows the entry at the cursor's row and makes a tap open its detail screen. Returns the
     * contact name, or null for an unknown number.
     */
    static String fillRow(Activity activity, CallLogViewHolder holder, Cursor cursor, ThemeManager themeManager, Resources resources) {
        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
        String name = contactName(activity, number);
        int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
        long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
        long seconds = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
        // Used for the avatar letter and the detail screen; an unknown number is labelled
        // "Unknown", so its avatar letter is "U".
        String label = name == null ? "Unknown" : name;
        holder.bodyLayout.setVisibility(View.VISIBLE);
        holder.title.setText(name == null ? number : name);
        // Only missed calls use the missed colour.
        holder.title.setTextColor(type == CallLog.Calls.MISSED_TYPE ? themeManager.getColor("missed_call_color", resources) : themeManager.getColor("common_text_color", resources));
        holder.number.setText(number);
        // Shows the time of the call relative to now, such as "5 minutes ago", not its length.
        holder.duration.setText(DateUtils.getRelativeTimeSpanString(date));
        holder.typeIcon.setImageDrawable(themeManager.getDrawable(typeIcon(type), resources));
        holder.divider.setBackgroundColor(themeManager.getColor("divider_color", resources));
        // A round tile with label's first character; label is never empty, because contactName
        // returns null instead of an empty name.
        holder.icon.setImageDrawable(TextDrawable.builder().beginConfig()
                .textColor(themeManager.getColor("text_drawable_text", resources)).toUpperCase().endConfig()
                .buildRound(label.substring(0, 1), themeManager.getColor("text_drawable_background", resources)));

        Intent intent = new Intent(activity, CalllogDetailActivity.class);
        // The detail screen gets preformatted strings; for example, a call at 14:05 gives "02:05
        // PM", and 125 seconds gives "02:05".
        intent.putExtra("con_id", cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID)));
        intent.putExtra("name", label);
        intent.putExtra("number", number);
        intent.putExtra("conConnectDate", new SimpleDateFormat("dd MMM yyyy").format(new Date(date)));
        intent.putExtra("conConnectTime", new SimpleDateFormat("hh:mm a").format(new Date(date)));
        intent.putExtra("calltype", typeName(type));
        intent.putExtra("call_dur", DateUtils.formatElapsedTime(seconds));
        holder.bodyLayout.setOnClickListener(new CallLogDetailClickListener(activity, intent));
        return name;
    }

    /**
     * The display name of the contact with this number, or null when none has it.
     */
    static String contactName(Context context, String number) {
        // A null or empty number skips the lookup, and an empty lookup result also means there is
        // no contact.
        String name = number == null || number.length() == 0 ? "" : ContactNameLookup.getContactName(context, number);
        return name.length() == 0 ? null : name;
    }

    static String typeName(int type) {
        // Other types, such as rejected or blocked calls, are shown as "Other".
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return "Incoming";
            case CallLog.Calls.OUTGOING_TYPE:
                return "Outgoing";
            case CallLog.Calls.MISSED_TYPE:
                return "Missed";
            default:
                return "Other";
        }
    }

    static String typeIcon(int type) {
        // Only outgoing and missed calls have their own icon; every other type uses the incoming
        // icon.
        switch (type) {
            case CallLog.Calls.OUTGOING_TYPE:
                return "calllog_outgoing";
            case CallLog.Calls.MISSED_TYPE:
                return "calllog_missed";
            default:
                return "calllog_incoming";
        }
    }

    /**
     * Opens the app of the popup icon that was tapped with the number, as the dialpad's speed-dial
     * apps do. "null" is an empty slot.
     */
    static void openInApp(CallLogController controller, String app, String number) {
        new MessengerLauncher(controller.activity).open(app, number);
    }

    /**
     * Calls the number on the SIM the settings choose, or asks for the SIM when "always ask" is on.
     */
    public void callNumber(String number) {
        SharedPreferences preferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The number is saved before dialling, whichever SIM path is taken below.
        preferences.edit().putString("lastdialednumber", number).commit();
        // Uri.encode keeps characters such as '#' in the number; for example, "*123#" becomes
        // "tel:*123%23".
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
        if (preferences.getBoolean("offondualsimservice", false)) {
            // With "always ask" on, SimSlotClickListener gets the prepared intent, and the dialog
            // choice picks the slot.
            if (preferences.getBoolean("offonalwaysask", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog));
                builder.setTitle("Select SIM");
                builder.setItems(new CharSequence[]{"SIM 1", "SIM 2"}, new SimSlotClickListener(this, callIntent));
                builder.show();
                return;
            }
            // offonsim1 selects slot 0; otherwise slot 1 is used.
            int slot = preferences.getBoolean("offonsim1", false) ? 0 : 1;
            new SimHelper().attachPhoneAccount(callIntent, slot);
            // Besides the phone account, the slot is also set as two plain extras.
            callIntent.putExtra("com.android.phone.extra.slot", slot);
            callIntent.putExtra("simSlot", slot);
        } else {
            // Without the dual-SIM setting, the call always asks for slot 0.
            callIntent.putExtra("com.android.phone.extra.slot", 0);
            callIntent.putExtra("simSlot", 0);
        }
        activity.startActivity(callIntent);
    }

    void refreshList() {
        // swapCursor gives the new cursor to the adapter, which then redraws its rows.
        swapCursor(activity.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, selection, null, sortOrder));
    }
}
