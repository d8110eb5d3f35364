/*
 * Exports the device's contacts into one new .vcf file in a VCFContactFiles folder at the external
 * storage root, with a progress dialog shown while it runs. Below Android N it appends the
 * contacts provider's own vCard for each contact; from N on it writes vCard 3.0 text itself from
 * name, phone, email, organisation and postal-address data. After the file is written it records
 * the file's name, path and contact count through the activity's helper, queues a list refresh on
 * the UI thread and closes the activity's database. onPreExecute shows the dialog, doInBackground
 * does the work off the UI thread, and onPostExecute dismisses the dialog.
 */
package call.love.pink.id.caller.screen;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class VcfExportTask extends AsyncTask {
    final CreateAllContactVcf activity;

    /**
     * Shown before the background work starts and dismissed after it ends. doInBackground catches
     * its own exceptions and returns null, so the dismissal runs on failure too.
     */
    final ProgressDialog progressDialog;

    // vCard 3.0 TEL types for the Phone.TYPE codes 0 to 20 (custom, home, mobile, work, work fax,
    // home fax, pager, other, callback, car, company main, ISDN, main, other fax, radio, telex,
    // TTY, work mobile, work pager, assistant, MMS); other codes are plain VOICE.
    static final String[] TEL_TYPES = {"VOICE", "HOME,VOICE", "CELL,VOICE", "WORK,VOICE", "WORK,FAX",
            "HOME,FAX", "PAGER", "VOICE", "VOICE", "CAR,VOICE", "WORK,PREF,VOICE", "ISDN", "PREF,VOICE", "FAX",
            "VOICE", "VOICE", "VOICE", "WORK,CELL,VOICE", "WORK,PAGER", "VOICE", "MSG"};

    VcfExportTask(CreateAllContactVcf createAllContactVcf, ProgressDialog progressDialog) {
        super();
        activity = createAllContactVcf;
        this.progressDialog = progressDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object params[]) {
        // The pattern gives day, month, two-digit year, 12-hour hour, minutes and seconds joined
        // by underscores. The same string names both the file and its stored record.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd_MM_yy_hh_mm_ss");
        String timestamp = dateFormat.format(Calendar.getInstance().getTime());
        try {
            String storagePath = Environment.getExternalStorageDirectory().getPath();
            File vcfFile = new File(storagePath, "VCFContactFiles");
            // mkdirs also creates any missing parent folders. If the folder still cannot be made,
            // opening the file later throws and a catch block logs the error.
            if (!vcfFile.exists())
                vcfFile.mkdirs();
            vcfFile = new File(vcfFile, "Contacts_" + timestamp + ".vcf");
            // The branch depends on the running platform version: below Android N the provider's
            // ready-made vCards are copied, and from N on each card is built field by field.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Cursor cursor;
                cursor = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                        null, null, null, null);
                // Rows here are contacts, so the count saved below is the number of contacts.
                cursor.moveToFirst();
                Log.i("Number of contacts", "cursorCount" + cursor.getCount());
                // The loop runs by count and calls moveToNext at the end of each pass, so it
                // visits each row once. With zero contacts it does not run, and a record with
                // count 0 is still saved.
                for (int i = 0; i < cursor.getCount(); i++) {
                    String lookupKey = cursor.getString(cursor.getColumnIndex("lookup"));
                    Log.i("lookupKey", " " + lookupKey);
                    // Appending the lookup key to CONTENT_VCARD_URI gives that one contact's vCard
                    // as a readable asset.
                    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
                    try {
                        AssetFileDescriptor fd = activity.getContentResolver().openAssetFileDescriptor(uri, "r");
                        FileInputStream fis = fd.createInputStream();
                        // The buffer is sized from the descriptor's declared length and filled
                        // with a single read. Its bytes are decoded with the platform's default
                        // charset.
                        byte b[] = new byte[(int) fd.getDeclaredLength()];
                        fis.read(b);
                        fis.close();
                        String vCard = new String(b);
                        String path = File.separator + vcfFile;
                        // Opening the stream in append mode puts each contact's card after the
                        // previous ones in the same file.
                        FileOutputStream outputStream = new FileOutputStream(path, true);
                        outputStream.write(vCard.getBytes());
                        outputStream.close();
                        Log.i("file", "file" + new File(path));
                    } catch (Exception exception) {
                        // A failure on one contact is only logged, and the loop moves on to the
                        // next row.
                        exception.printStackTrace();
                    }
                    cursor.moveToNext();
                }
                // The stored count is the number of rows scanned, which includes any contact whose
                // card failed to copy.
                activity.helper.insertVcf("Contacts_" + timestamp, vcfFile.getAbsolutePath(), cursor.getCount() + "");
                cursor.close();
                // runOnUiThread posts the list refresh, because the adapter and views may only be
                // touched on the UI thread.
                activity.runOnUiThread(new VcfLegacyExportRefresh(this));
                activity.database.close();
            } else {
                try {
                    int i = 0;
                    // FileWriter uses the platform's default charset. With append set to true, it
                    // adds to any existing file of the same name.
                    FileWriter fw = new FileWriter(vcfFile, true);
                    ContentResolver cr = activity.getContentResolver();
                    Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    // i counts the cards that are started, and it becomes the stored contact
                    // count.
                    while (cursor != null && cursor.moveToNext()) {
                        i++;
                        // Every line ends in CRLF, as the vCard format requires.
                        fw.write("BEGIN:VCARD\r\n");
                        fw.write("VERSION:3.0\r\n");
                        String name = cursor.getString(cursor.getColumnIndex("display_name"));
                        cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
                        String id = cursor.getString(cursor.getColumnIndex("_id"));
                        String lookupKey = cursor.getString(cursor.getColumnIndex("lookup"));
                        // The whole display name goes into N as the given-name part, with the
                        // family name left empty, and FN carries the same name.
                        fw.write("N:;" + name + "\r\n");
                        fw.write("FN:" + name + " \r\n");
                        fw.write("TITLE:" + "" + "\r\n");
                        // has_phone_number is read as text and parsed. Only a value above zero
                        // leads to the phone query.
                        if (Integer.parseInt(cursor.getString(cursor.getColumnIndex("has_phone_number"))) > 0) {
                            Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, "contact_id = ?", new String[]{id}, null);
                            while (phoneCursor.moveToNext()) {
                                // data1 holds the number and data2 the type code; TYPE gets the
                                // vCard type for that code.
                                String phoneNo = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                String phoneCode = phoneCursor.getString(phoneCursor.getColumnIndex("data2"));
                                String phoneType = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                                        activity.getResources(), Integer.parseInt(phoneCode), "");
                                // For code 2 this writes TEL;TYPE=CELL,VOICE: followed by the
                                // number.
                                int code = Integer.parseInt(phoneCode);
                                fw.write("TEL;TYPE=" + (code < TEL_TYPES.length ? TEL_TYPES[code] : "VOICE") + ":" + phoneNo + "\r\n");
                                Log.d("_!TAG", phoneType + " phone" + ": " + phoneNo);
                            }
                            phoneCursor.close();
                        }
                        Cursor emailCur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null, "contact_id = ?", new String[]{id}, null);
                        // Only the first email row is written, and it is always typed
                        // PREF,INTERNET whatever type is stored for it.
                        if (emailCur.moveToNext()) {
                            String emailVal = emailCur.getString(emailCur.getColumnIndex("data1"));
                            int emailType = emailCur.getInt(emailCur.getColumnIndex("data2"));
                            String emaillabel = (String) ContactsContract.CommonDataKinds.Email.getTypeLabel(
                                    activity.getResources(), emailType, "");
                            fw.write("EMAIL;TYPE=PREF,INTERNET:" + emailVal + "\r\n");
                        }
                        emailCur.close();
                        // Organisation rows sit in the generic Data table, so they are filtered by
                        // mimetype as well as by contact id. Only the first row's data1 is used as
                        // the company.
                        String orgWhere = "contact_id = ? AND mimetype = ?";
                        String[] orgWhereParams = new String[]{id,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                        Cursor dataCursor = activity.getContentResolver().query(
                                ContactsContract.Data.CONTENT_URI, null, orgWhere, orgWhereParams, null);
                        String company = null;
                        if (dataCursor.moveToNext()) {
                            company = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                        }
                        dataCursor.close();
                        if (company != null)
                            fw.write("ORG:" + company + "\r\n");
                        // The id and lookup key form a lookup URI, which is resolved back to a
                        // contact URI. That URI's data sub-path lists all of the contact's data
                        // rows.
                        Uri contactUri = ContactsContract.Contacts.getLookupUri(
                                Long.parseLong(id), lookupKey);
                        Uri contactDataUri = Uri.withAppendedPath(
                                ContactsContract.Contacts.lookupContact(activity.getContentResolver(), contactUri),
                                "data");
                        dataCursor = activity.getContentResolver().query(
                                contactDataUri, ContactDataColumns.COLUMNS,
                                "mimetype='vnd.android.cursor.item/postal-address_v2'", null, null);
                        if (dataCursor.moveToFirst()) {
                            // Only the first postal address is written, as a work ADR. Column 1 of
                            // ContactDataColumns.COLUMNS is taken as its text, and its newlines
                            // become commas so the value stays on one line, e.g. Line1\nLine2
                            // becomes Line1,Line2.
                            fw.write("ADR;TYPE=WORK:;;" + dataCursor.getString(1).replaceAll("\\n", ",") + ";;;;\r\n");
                        }
                        dataCursor.close();
                        fw.write("END:VCARD\r\n");
                    }
                    cursor.close();
                    fw.close();
                    // The record is saved only after the file is closed. An exception earlier in
                    // this block skips both the record and the refresh, and leaves whatever was
                    // already written in the file.
                    activity.helper.insertVcf("Contacts_" + timestamp, vcfFile.getAbsolutePath(), i + "");
                    activity.runOnUiThread(new VcfExportRefresh(this));
                    activity.database.close();
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                    Log.d("Exception e", " = " + exception1);
                }
            }
        } catch (Exception exception) {
            // This outer catch covers both branches, so an error such as storage that cannot be
            // written ends the task with only a log entry.
            exception.printStackTrace();
            Log.e(getClass().getSimpleName(), " = " + exception);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        // This runs on the UI thread once doInBackground returns, so the dialog closes after the
        // export has finished or failed.
        progressDialog.dismiss();
    }
}
