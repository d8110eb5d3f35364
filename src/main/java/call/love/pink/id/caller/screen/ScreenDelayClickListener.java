/*
 * Click listener that builds a dialog in code with two numeric fields, each filled from the stored
 * delay or its default. Saving is handed to a ScreenDelaySaveListener, which reads the two fields
 * kept on this object.
 */
package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lets the user set the delays (ms) before the incoming and outgoing call screens appear, the
 * ints "incomingdelay" and "outgoingdelay" in "settings".
 */
class ScreenDelayClickListener implements View.OnClickListener {

    final SettingsFragment fragment;
    /**
     * Rebuilt on every click, so they always point at the fields of the dialog opened last, which
     * the save listener reads from here.
     */
    EditText incomingDelay, outgoingDelay;

    ScreenDelayClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LinearLayout layout = new LinearLayout(fragment.getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // With no stored value, the incoming delay is 200 ms on Android 6.0 (M) and later and 500
        // ms before.
        incomingDelay = addField(layout, R.string.incoming_delay, fragment.settingsPrefs.getInt("incomingdelay",
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 200 : 500));
        // With no stored value, the outgoing delay is 600 ms.
        outgoingDelay = addField(layout, R.string.outgoing_delay, fragment.settingsPrefs.getInt("outgoingdelay", 600));
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.skinHelper.getString("screendelay", fragment.skinResources))
                .setView(layout)
                .setPositiveButton(R.string.save, new ScreenDelaySaveListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Adds a label and then its field to the layout in that order, so each label sits above its
     * field.
     */
    EditText addField(LinearLayout layout, int label, int value) {
        TextView labelView = new TextView(fragment.getActivity());
        labelView.setText(label);
        EditText field = new EditText(fragment.getActivity());
        // Number input without the signed or decimal flags, so only digits are offered.
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setText(String.valueOf(value));
        layout.addView(labelView);
        layout.addView(field);
        return field;
    }
}
