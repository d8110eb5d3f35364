/*
 * Drives the optional-field panel of the new-contact screen. The constructor sends clicks on the
 * plain entries to onClick here and sends fax and groups to their own listeners, while the
 * add-another layout goes through ContactFieldAddClickListener. Picking a field builds a row in
 * the activity's addedView and advances the activity's shared addFieldIndex. The removal listener
 * receives the row, its divider and the label created here.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Offers the extra fields (website, notes, job title, fax, ringtone, groups) of a new contact.
 * Each can be added once: its entry is greyed until its row is removed again.
 */
class ContactFieldPicker implements View.OnClickListener {
    /**
     * The owning screen. Every view and counter this class reads or changes lives on it.
     */
    final AddNewContactActivity activity;

    ContactFieldPicker(AddNewContactActivity activity) {
        this.activity = activity;
        activity.addAnotherLayout.setOnClickListener(new ContactFieldAddClickListener(this));
        activity.websiteField.setOnClickListener(this);
        activity.notesField.setOnClickListener(this);
        activity.jobTitleField.setOnClickListener(this);
        activity.ringtoneField.setOnClickListener(this);
        activity.faxField.setOnClickListener(new FaxFieldClickListener(this));
        activity.groupsField.setOnClickListener(new GroupsFieldClickListener(this));
    }

    /** Shows the list of fields. */
    void addField() {
        activity.fieldPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only TextViews are registered here. Their visible text becomes the row label that
        // addFieldValue compares against the panel entries.
        TextView field = (TextView) v;
        addFieldValue(field.getText() + "");
        field.setTextColor(activity.getResources().getColor(R.color.LightGrey));
        // Disabling the entry stops a second row for the same field from being added.
        field.setEnabled(false);
    }

    /** Appends a row (label, value, remove icon) and its divider for the field named label. */
    void addFieldValue(String label) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setTag(label);
        // 8 dp in pixels. On a density-2.0 screen pad is 16 px, the 90 dp name column is 180 px
        // and the remove icon (pad * 4) is 64 px square.
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        TextView name = new TextView(activity);
        name.setText(label);
        name.setPadding(pad, pad, pad, pad);
        row.addView(name, new LinearLayout.LayoutParams((int) (90 * activity.getResources().getDisplayMetrics().density),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView value;
        // Groups and ringtone are chosen rather than typed, so their value is a clickable TextView
        // whose listener receives it. Every other field gets an EditText with the label as hint.
        // The match uses the current text of the panel entries, so renaming an entry changes which
        // branch runs.
        if (label.equals(activity.groupsField.getText().toString())) {
            value = new TextView(activity);
            value.setHint("Choose group");
            value.setOnClickListener(new GroupTextClickListener(this, value));
        } else if (label.equals(activity.ringtoneField.getText().toString())) {
            value = new TextView(activity);
            value.setHint("Choose ringtone");
            value.setOnClickListener(new RingtoneTextClickListener(this, value));
        } else {
            value = new EditText(activity);
            value.setHint(label);
        }
        value.setPadding(pad, pad, pad, pad);
        value.setTextColor(activity.themeManager.getColor("add_contact_values", activity.resources));
        // Width 0 with weight 1 gives the value whatever space the fixed name column and the icon
        // leave.
        row.addView(value, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ImageView remove = new ImageView(activity);
        remove.setImageResource(R.drawable.fav_delete);
        row.addView(remove, new LinearLayout.LayoutParams(pad * 4, pad * 4));
        View divider = new View(activity);
        divider.setBackgroundColor(activity.getResources().getColor(R.color.LightGrey));
        // The listener gets the row, the divider and the label, which are everything this method
        // added for the field.
        remove.setOnClickListener(new ContactRemoveClickListener(this, row, divider, label));

        activity.addedView.addView(row);
        // The counter moves by two per field, once for the row and once for the divider added to
        // addedView.
        activity.addFieldIndex++;
        activity.addedView.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        activity.addFieldIndex++;
        // The panel closes after each choice, and addField opens it again.
        activity.fieldPanel.setVisibility(View.GONE);
        // All six fields added: nothing is left to offer.
        if (activity.addFieldIndex >= 11) {
            activity.addAnotherLayout.setVisibility(View.GONE);
        }
    }
}
