/*
 * Drives AddNewContactActivity under Robolectric and checks the contact it writes. Each test
 * builds the activity through open, clicks its views, and answers its dialogs and started
 * activities through Robolectric shadows. Dialog buttons need the main looper idled before their
 * listeners run. The last test reads the stored Data and RawContacts rows back through the content
 * resolver, after Providers.register has run in setUp.
 */
package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddNewContactTest {

    @Before
    public void setUp() {
        Providers.register();
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("first_screen", false).commit();
    }

    /** Without a number, from the contacts page's add button; with one, the intent the call log's "create contact" builds. */
    static AddNewContactActivity open(String number) {
        Intent intent;
        if (number == null) {
            ContactsHostFragment page = ContactsTest.openContactsPage();
            page.addButton.performClick();
            // The add button starts the activity instead of showing it in place, so the test takes
            // the started intent and builds the activity from it.
            intent = shadowOf(page.getActivity()).getNextStartedActivity();
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), AddNewContactActivity.class)
                    .putExtra("number", number).putExtra("fromcalllog", "true");
        }
        // setup runs create, start, post-create, resume and visible, so the views exist before the
        // tests touch them.
        return Robolectric.buildActivity(AddNewContactActivity.class, intent).setup().get();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A dialog button's click reaches its listener through the main looper. */
    static void press(View button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void numberIsPrefilledAndItsTypeChosenFromThePopup() {
        AddNewContactActivity a = open("5551234");
        assertEquals("5551234", a.numberText.getText().toString());
        // The string "null" passed as the number extra gives an empty field, not the text null.
        assertEquals("", open("null").numberText.getText().toString());

        a.numberTypeText.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu listener is called directly with the third item, index 2, which must set the
        // type text to Work.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        assertEquals("Work", a.numberTypeText.getText().toString());
    }

    @Test
    public void photoComesFromCameraOrGallery() {
        AddNewContactActivity a = open(null);
        a.photoView.performClick();
        // Item 0 of the photo chooser starts the camera, and item 1 starts the gallery pick.
        shadowOf(latestDialog()).clickOnItem(0);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        // The camera result carries its bitmap as the "data" extra, which becomes a.photo.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, result);
        assertNotNull(a.photo);

        a.photoView.performClick();
        shadowOf(latestDialog()).clickOnItem(1);
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked uri is backed by a PNG stream registered with the shadow resolver, so the
        // activity decodes a real 60 by 60 image.
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // A width of 60, not 40, shows that the gallery image replaced the camera image.
        assertEquals(60, a.photo.getWidth());
    }

    @Test
    public void birthdayIsStoredAsDayMonthYearWithTheRealMonth() {
        AddNewContactActivity a = open(null);
        a.dobView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 2 is the third month; the view must show
        // day/month/year with the month plus one.
        picker.updateDate(1990, 2, 5);
        press(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("5/3/1990", a.dobView.getText().toString());
    }

    @Test
    public void eachFieldIsOfferedOnceAndAgainAfterItsRowIsRemoved() {
        AddNewContactActivity a = open(null);
        // The first click shows the panel of optional fields; the loop clicks again before each
        // field pick.
        a.addAnotherLayout.performClick();
        assertEquals(View.VISIBLE, a.fieldPanel.getVisibility());
        TextView[] fields = {a.websiteField, a.notesField, a.jobTitleField, a.faxField, a.ringtoneField, a.groupsField};
        for (TextView field : fields) {
            a.addAnotherLayout.performClick();
            field.performClick();
            // A field that has been added is disabled in the panel, so it cannot be offered twice.
            assertFalse(field.isEnabled());
        }
        // Six fields give twelve children, two per field; the indexes used later (0, 2 up to 10,
        // and 6 for Fax, the fourth field) follow from this.
        assertEquals(12, a.addedView.getChildCount());
        assertEquals(View.GONE, a.addAnotherLayout.getVisibility());

        LinearLayout faxRow = (LinearLayout) a.addedView.getChildAt(6);
        // Child 2 of a field row is its remove control; removing Fax re-enables only Fax.
        faxRow.getChildAt(2).performClick();
        assertTrue(a.faxField.isEnabled());
        assertFalse(a.websiteField.isEnabled());
        assertEquals(10, a.addedView.getChildCount());
        // addFieldIndex follows the child count: 12 - 2 = 10.
        assertEquals(10, a.addFieldIndex);
        // With one field free again, the add-another row comes back.
        assertEquals(View.VISIBLE, a.addAnotherLayout.getVisibility());
    }

    @Test
    public void emptyEntriesAreRefusedAndGroupsComeFromThePhone() {
        AddNewContactActivity a = open(null);
        // Saving with neither a name nor a number is refused with a toast, and the activity stays
        // open.
        a.findViewById(R.id.add_contact_save).performClick();
        assertEquals("Enter Name or Number", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.addAnotherLayout.performClick();
        a.groupsField.performClick();
        // Groups is the only added field, so its row is child 0 and its value view is child 1.
        TextView group = (TextView) ((LinearLayout) a.addedView.getChildAt(0)).getChildAt(1);
        group.performClick();
        AlertDialog groups = latestDialog();
        // The last list item opens the new-group name dialog; pressing OK with the name empty
        // shows a toast instead of adding a group.
        shadowOf(groups).clickOnItem(groups.getListView().getCount() - 1);
        press(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Enter Group Name", ShadowToast.getTextOfLatestToast());

        ContentValues values = new ContentValues();
        values.put(ContactsContract.Groups.TITLE, "Friends");
        // A group inserted into the provider appears as item 0 the next time the list opens, so
        // the list is read from the phone each time.
        a.getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, values);
        group.performClick();
        shadowOf(latestDialog()).clickOnItem(0);
        assertEquals("Friends", group.getText().toString());
    }

    @Test
    public void savesEveryEnteredFieldAsOneRawContact() {
        AddNewContactActivity a = open("5551234");
        a.nameText.setText("Anna Pink");
        a.numberTypeText.setText("Home");
        a.dobView.setText("5/3/1990");
        // The first four fields take typed text; ringtone and groups, the last two, are filled
        // through a picker and a dialog below.
        String[] labels = {"Website", "Notes", "Job title", "Fax"};
        String[] values = {"pink.example", "met at work", "Designer", "5559999"};
        TextView[] fields = {a.websiteField, a.notesField, a.jobTitleField, a.faxField, a.ringtoneField, a.groupsField};
        for (TextView field : fields) {
            a.addAnotherLayout.performClick();
            field.performClick();
        }
        for (int i = 0; i < values.length; i++) {
            // The row of field i is child 2 * i and carries its label as the tag; the row's child
            // 1 is the EditText.
            LinearLayout row = (LinearLayout) a.addedView.getChildAt(2 * i);
            assertEquals(labels[i], row.getTag());
            ((EditText) row.getChildAt(1)).setText(values[i]);
        }
        // Ringtone is the fifth field, so its row is child 8.
        TextView ringtone = (TextView) ((LinearLayout) a.addedView.getChildAt(8)).getChildAt(1);
        ringtone.performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pick.getAction());
        // The picker result is handed back with the picked uri, which must end up as the raw
        // contact's custom ringtone.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse("content://media/ring/7")));
        // Groups, the sixth field, is child 10.
        TextView group = (TextView) ((LinearLayout) a.addedView.getChildAt(10)).getChildAt(1);
        group.performClick();
        AlertDialog groups = latestDialog();
        shadowOf(groups).clickOnItem(groups.getListView().getCount() - 1);
        // The view of the name dialog is the EditText for the new group's title.
        AlertDialog nameDialog = latestDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("Family");
        press(nameDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Family", group.getText().toString());

        a.photoView.performClick();
        shadowOf(latestDialog()).clickOnItem(0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));

        a.findViewById(R.id.add_contact_save).performClick();
        // Idles the main looper so that work posted by the save click has run before isFinishing
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());

        // Rows are keyed by MIME type plus DATA2, which is the type or the given name; the value
        // is DATA1, or DATA4 when DATA1 is null.
        Map<String, String> rows = new HashMap<>();
        Cursor c = a.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
                        ContactsContract.Data.DATA4},
                null, null, null);
        while (c.moveToNext()) rows.put(c.getString(0) + ":" + c.getString(2), c.isNull(1) ? c.getString(3) : c.getString(1));
        c.close();
        // For a name row, DATA2 is the given name, so the key ends in the first name and DATA1
        // holds the full display name.
        assertEquals("Anna Pink", rows.get(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + ":Anna"));
        // For a phone row, DATA2 is the type: 1 is TYPE_HOME, matching the Home label, and 4 is
        // TYPE_FAX_WORK for the fax number.
        assertEquals("5551234", rows.get(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + ":1"));
        assertEquals("5559999", rows.get(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + ":4"));
        // Event type 3 is TYPE_BIRTHDAY, and the date text is stored as shown.
        assertEquals("5/3/1990", rows.get(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + ":3"));
        // Website, note and organization rows leave DATA2 null, hence the ":null" keys; the job
        // title sits in DATA4 and is read because DATA1 is null.
        assertEquals("pink.example", rows.get(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE + ":null"));
        assertEquals("met at work", rows.get(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE + ":null"));
        assertEquals("Designer", rows.get(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE + ":null"));
        // The photo row keeps no text in DATA1 or DATA4, so only its key is checked; the group
        // row's DATA1 is the group row id.
        assertTrue(rows.containsKey(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + ":null"));
        assertNotNull(rows.get(ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE + ":null"));
        Cursor raw = a.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts.CUSTOM_RINGTONE}, null, null, null);
        // A single raw contact means every field went into the same contact.
        assertEquals(1, raw.getCount());
        raw.moveToFirst();
        assertEquals("content://media/ring/7", raw.getString(0));
        raw.close();
    }
}
