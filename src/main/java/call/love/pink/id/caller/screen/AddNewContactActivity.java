/*
 * Collects a new contact's name, typed number, birthday, photo, ringtone, groups and extra field
 * rows, then writes them to the contacts provider in one batch. Photo, ringtone and new-group
 * choices come back through dialog listeners and onActivityResult. They are kept in fields (photo,
 * ringtoneUri) or in view tags until the save. saveContact puts a raw-contact insert first and
 * then data-row inserts that back-reference it, so one applyBatch creates the whole contact. If
 * the batch fails, a toast is shown and the screen stays open.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Enters a new contact (name, typed number, photo, birthday and extra fields) and saves it as a
 * raw contact with its data rows.
 */
public class AddNewContactActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes that let onActivityResult tell apart the camera, gallery and ringtone picker
     * results.
     */
    static final int REQUEST_CAMERA = 1, REQUEST_GALLERY = 2, REQUEST_RINGTONE = 3;

    ThemeManager themeManager;
    Resources resources;
    EditText nameText, numberText;
    TextView numberTypeText;
    TextView dobView;
    ImageView photoView;
    /**
     * The scaled but unrounded photo that gets saved; the view shows a circular copy of it. It
     * stays null until a photo is chosen, and then no photo row is written.
     */
    Bitmap photo;
    LinearLayout addedView;
    int addFieldIndex;
    View addAnotherLayout;
    View fieldPanel;
    TextView websiteField, notesField, jobTitleField, faxField, ringtoneField, groupsField;
    /**
     * The label that pickRingtone was called for; the ringtone result is shown on it.
     */
    TextView ringtoneLabel;
    /**
     * Content URI of the chosen ringtone. It stays empty when none is picked, and then the raw
     * contact gets no custom ringtone.
     */
    String ringtoneUri = "";
    LinearLayout container;
    int viewCount;

    /** The largest edge the contacts provider keeps for a display photo. */
    static int getPhotoSize(Context context) {
        // Kept when the provider query throws, returns a null cursor or returns no row.
        int size = 720;
        try {
            // Single-row query whose first column is the largest edge in pixels.
            Cursor c = context.getContentResolver().query(ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI,
                    new String[]{ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM}, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    size = c.getInt(0);
                }
                c.close();
            }
        } catch (Exception e) {
        }
        return size;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_contact);
        themeManager = new ThemeManager(this);
        resources = themeManager.getResources();
        nameText = (EditText) findViewById(R.id.add_contact_name);
        numberText = (EditText) findViewById(R.id.add_contact_number);
        numberTypeText = (TextView) findViewById(R.id.add_contact_number_type);
        dobView = (TextView) findViewById(R.id.add_contact_dob);
        photoView = (ImageView) findViewById(R.id.add_contact_photo);
        addedView = (LinearLayout) findViewById(R.id.add_contact_fields);
        addAnotherLayout = findViewById(R.id.add_another_field);
        fieldPanel = findViewById(R.id.add_contact_field_panel);
        websiteField = (TextView) findViewById(R.id.field_website);
        notesField = (TextView) findViewById(R.id.field_notes);
        jobTitleField = (TextView) findViewById(R.id.field_job_title);
        faxField = (TextView) findViewById(R.id.field_fax);
        ringtoneField = (TextView) findViewById(R.id.field_ringtone);
        groupsField = (TextView) findViewById(R.id.field_groups);

        // Callers pass the text "null" when they had no number.
        String number = getIntent().getStringExtra("number");
        if (number != null && !number.equals("null")) {
            numberText.setText(number);
        }
        // The number type label opens ContactFieldMenuListener; the text it leaves on the label is
        // mapped to a phone type by phoneType at save time.
        numberTypeText.setOnClickListener(new ContactFieldMenuListener(this));
        dobView.setOnClickListener(new DobClickListener(this));
        // Only the photo view and the save button use this activity as their listener, which is
        // what the branch in onClick relies on.
        photoView.setOnClickListener(this);
        findViewById(R.id.add_contact_save).setOnClickListener(this);
        new ContactFieldPicker(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_contact_photo) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Contact photo");
            builder.setItems(new CharSequence[]{"Take photo", "Choose from gallery"}, new AddContactDialogListener(this));
            builder.setNegativeButton("Cancel", new PhotoDialogCancelListener(this));
            builder.show();
        } else {
            saveContact();
        }
    }

    void captureImage() {
        // Without an output URI the camera app returns a small thumbnail bitmap in the "data"
        // extra, which onActivityResult reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    void pickRingtone(TextView label) {
        // Remembered so that onActivityResult knows which row to label with the picked ringtone.
        ringtoneLabel = label;
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
        startActivityForResult(intent, REQUEST_RINGTONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Any failure while reading a result, such as a missing extra or an unreadable stream, is
        // ignored and keeps the previous choice.
        try {
            if (requestCode == REQUEST_CAMERA) {
                setPhoto((Bitmap) data.getExtras().get("data"));
            } else if (requestCode == REQUEST_GALLERY) {
                // The gallery returns a content URI; the image is decoded at full size before
                // setPhoto scales it down.
                InputStream in = getContentResolver().openInputStream(data.getData());
                setPhoto(BitmapFactory.decodeStream(in));
                in.close();
            } else if (requestCode == REQUEST_RINGTONE) {
                Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                if (uri != null && ringtoneLabel != null) {
                    ringtoneUri = uri.toString();
                    // Shows the URI's last path segment, not a ringtone title.
                    ringtoneLabel.setText(uri.getLastPathSegment());
                }
            }
        } catch (Exception e) {
        }
    }

    void setPhoto(Bitmap bitmap) {
        // A null bitmap, such as from an image that could not be decoded, leaves the current photo
        // unchanged.
        if (bitmap == null) {
            return;
        }
        int max = getPhotoSize(this);
        // Scales so that the longer edge equals the provider maximum and the aspect ratio is kept.
        // For example, 1440 x 960 with a maximum of 720 gives scale 0.5 and 720 x 480. Smaller
        // images are kept as they are.
        if (bitmap.getWidth() > max || bitmap.getHeight() > max) {
            float scale = (float) max / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        photo = bitmap;
        // Only the displayed copy is rounded; the saved photo stays rectangular.
        photoView.setImageBitmap(new BitmapRounder().round(bitmap));
    }

    /** Groups of the phone, then an entry that creates a new group by name. */
    void loadGroups(final TextView label) {
        // ids and titles are filled in step, so a dialog index below ids.size() selects the id at
        // the same index.
        final ArrayList<String> ids = new ArrayList<>();
        ArrayList<CharSequence> titles = new ArrayList<>();
        Cursor c = getContentResolver().query(ContactsContract.Groups.CONTENT_URI,
                new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE}, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                // Groups with a null or empty title are left out of both lists, so the indexes
                // stay aligned.
                if (c.getString(1) != null && !c.getString(1).equals("")) {
                    ids.add(c.getString(0));
                    titles.add(c.getString(1));
                }
            }
            c.close();
        }
        // The create entry is always last, at index ids.size().
        titles.add("Create new group");
        final CharSequence[] groups = titles.toArray(new CharSequence[titles.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Groups");
        builder.setItems(groups, new GroupChoiceDialogListener(this, label, ids, groups));
        builder.show();
    }

    /**
     * Inserts a group titled with groupView's current text and stores the new row id as a String
     * tag, which saveContact later parses into a group membership. If the insert returns null, the
     * tag is left unchanged.
     */
    void createGroup(TextView groupView, CharSequence[] groups, int position) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(ContactsContract.Groups.TITLE, groupView.getText().toString());
        Uri uri = getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, values);
        if (uri != null) {
            groupView.setTag("" + ContentUris.parseId(uri));
        }
    }

    void saveContact() {
        String name = nameText.getText().toString().trim();
        String number = numberText.getText().toString().trim();
        // A contact needs a name or a number; either one alone is enough.
        if (name.equals("") && number.equals("")) {
            Toast.makeText(this, "Enter Name or Number", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // This insert must stay first in ops, because every data row added through addData takes
        // its raw contact id from index 0. A null account type and name make a local contact that
        // belongs to no account.
        ContentProviderOperation.Builder raw = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null);
        if (!ringtoneUri.equals("")) {
            raw.withValue(ContactsContract.RawContacts.CUSTOM_RINGTONE, ringtoneUri);
        }
        ops.add(raw.build());
        if (!name.equals("")) {
            addData(ops, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredName.DISPLAY_NAME, name, null, 0);
        }
        if (!number.equals("")) {
            addData(ops, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, number,
                    CommonDataKinds.Phone.TYPE, phoneType(numberTypeText.getText().toString()));
        }
        if (!dobView.getText().toString().equals("")) {
            // The birthday is saved as the exact text dobView shows.
            addData(ops, CommonDataKinds.Event.CONTENT_ITEM_TYPE, CommonDataKinds.Event.START_DATE, dobView.getText().toString(),
                    CommonDataKinds.Event.TYPE, CommonDataKinds.Event.TYPE_BIRTHDAY);
        }
        // Each added field row holds its label and its value view.
        for (int i = 0; i < addedView.getChildCount(); i++) {
            // Rows without a String tag are not field rows and are skipped. For a field row the
            // tag is its label, which is compared below with the texts of the field views.
            if (!(addedView.getChildAt(i).getTag() instanceof String)) {
                continue;
            }
            LinearLayout row = (LinearLayout) addedView.getChildAt(i);
            String label = (String) row.getTag();
            // The value view is the row's second child; for group rows its tag holds the chosen
            // group id.
            TextView valueView = (TextView) row.getChildAt(1);
            String value = valueView.getText().toString().trim();
            // Groups are tested before the empty-value check, because their id is in the tag and
            // the shown text does not matter.
            if (label.equals(groupsField.getText().toString())) {
                if (valueView.getTag() != null) {
                    addData(ops, CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, CommonDataKinds.GroupMembership.GROUP_ROW_ID,
                            Long.parseLong((String) valueView.getTag()), null, 0);
                }
            } else if (value.equals("") || label.equals(ringtoneField.getText().toString())) {
                continue;
            } else if (label.equals(websiteField.getText().toString())) {
                addData(ops, CommonDataKinds.Website.CONTENT_ITEM_TYPE, CommonDataKinds.Website.URL, value, null, 0);
            } else if (label.equals(notesField.getText().toString())) {
                addData(ops, CommonDataKinds.Note.CONTENT_ITEM_TYPE, CommonDataKinds.Note.NOTE, value, null, 0);
            } else if (label.equals(jobTitleField.getText().toString())) {
                addData(ops, CommonDataKinds.Organization.CONTENT_ITEM_TYPE, CommonDataKinds.Organization.TITLE, value, null, 0);
            } else if (label.equals(faxField.getText().toString())) {
                // A fax field becomes a second phone row with the work fax type.
                addData(ops, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, value,
                        CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_FAX_WORK);
            }
        }
        if (photo != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect here.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            addData(ops, CommonDataKinds.Photo.CONTENT_ITEM_TYPE, CommonDataKinds.Photo.PHOTO, out.toByteArray(), null, 0);
        }
        try {
            // All operations go to the provider in one batch. On any exception the activity stays
            // open so the user can try again.
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            Toast.makeText(this, "Contact saved", Toast.LENGTH_SHORT).show();
            finish();
        } catch (Exception e) {
            Toast.makeText(this, "Contact could not be saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds one data-row insert whose RAW_CONTACT_ID comes from the result of ops[0], so the caller
     * must already have added the raw contact insert. When typeColumn is null, no type is written
     * and type is ignored.
     */
    static void addData(ArrayList<ContentProviderOperation> ops, String mimeType, String column, Object value, String typeColumn, int type) {
        ContentProviderOperation.Builder b = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType)
                .withValue(column, value);
        if (typeColumn != null) {
            b.withValue(typeColumn, type);
        }
        ops.add(b.build());
    }

    static int phoneType(String label) {
        // Matching is exact and case sensitive, so "home" or an empty label falls through to the
        // mobile type.
        switch (label) {
            case "Home":
                return CommonDataKinds.Phone.TYPE_HOME;
            case "Work":
                return CommonDataKinds.Phone.TYPE_WORK;
            case "Other":
                return CommonDataKinds.Phone.TYPE_OTHER;
            default:
                return CommonDataKinds.Phone.TYPE_MOBILE;
        }
    }
}
