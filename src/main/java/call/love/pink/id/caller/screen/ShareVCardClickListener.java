/*
 * Shares the shown contact as a .vcf file named after the toolbar title. Below Android N it
 * exports the system's vCard for the contact's lookup key to the root of external storage. From N
 * on it writes a version 3.0 vCard by hand from the fragment's fields into the app's external
 * files directory. Both paths send the file through an ACTION_SEND intent of type text/x-vcard,
 * and any exception is only logged, so a failure shows no share screen.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;

class ShareVCardClickListener implements View.OnClickListener {
	final ContactDetailFragment fragment;

	ShareVCardClickListener(ContactDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			String name = fragment.collapsingToolbar.getTitle() + "" + ".vcf";
			Cursor vc = fragment.getActivity().getContentResolver().query(fragment.contactUri, null, null, null, null);
			vc.moveToFirst();
			// The contact URI is queried with all columns only to read the lookup key from its
			// first row.
			String lookupKey = vc.getString(vc.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
			vc.close();
			final Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
			try {
				AssetFileDescriptor fd = fragment.getActivity().getContentResolver().openAssetFileDescriptor(uri, "r");
				FileInputStream fis = fd.createInputStream();
				byte[] buf = new byte[(int) fd.getDeclaredLength()];
				fis.read(buf);
				fis.close();
				String vCard = new String(buf);
				String path = Environment.getExternalStorageDirectory().toString() + File.separator + name;
				// false overwrites any earlier file with the same name.
				FileOutputStream mFileOutputStream = new FileOutputStream(path, false);
				mFileOutputStream.write(vCard.toString().getBytes());
				mFileOutputStream.close();
				final Intent emailIntent = new Intent("android.intent.action.SEND");
				emailIntent.setType("text/x-vcard");
				emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + new File(path).getAbsolutePath()));
				fragment.getActivity().startActivity(emailIntent);
			} catch (Exception e) {
				Log.d("Exception e", " = " + e);
			}
		} else {
			try {
				// Null fields become empty strings, since concatenating null would write the text
				// "null" into the card.
				fragment.companyName = fragment.companyName != null? fragment.companyName :"";
				fragment.addressText = fragment.addressText != null? fragment.addressText :"";
				// Either placeholder text counts as no email, leaving the EMAIL value empty.
				String email = fragment.emailText.getText().toString().equals("Not set") || fragment.emailText.getText().toString().equals("NOT SET") ? "" : fragment.emailText.getText().toString();
				File fil = new File(fragment.getActivity().getExternalFilesDir(null), fragment.collapsingToolbar.getTitle() + "" + ".vcf");
				FileWriter fw = new FileWriter(fil);
				fw.write("BEGIN:VCARD\r\n");
				fw.write("VERSION:3.0\r\n");
				// The family name is left empty and the whole title becomes the given name: "Ann
				// Lee" becomes "N:;Ann Lee".
				fw.write("N:" + ";" + fragment.collapsingToolbar.getTitle() + "\r\n");
				fw.write("FN:" + fragment.collapsingToolbar.getTitle() + " \r\n");
				fw.write("ORG:" + fragment.companyName + "\r\n");
				fw.write("TITLE:" + "" + "\r\n");
				// The first number is written as both the work and the home phone.
				fw.write("TEL;TYPE=WORK,VOICE:" + fragment.phoneNumbers.get(0) + "\r\n");
				fw.write("TEL;TYPE=HOME,VOICE:" + fragment.phoneNumbers.get(0) + "\r\n");
				// The address fills the street slot, the third of the seven ADR components.
				fw.write("ADR;TYPE=WORK:;;" + fragment.addressText + ";;;;\r\n");
				fw.write("EMAIL;TYPE=PREF,INTERNET:" + email + "\r\n");
				fw.write("END:VCARD\r\n");
				fw.close();
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/x-vcard");
				send.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fil));
				fragment.getActivity().startActivity(send);
			} catch (Exception e) {
				Log.d("Exception e", " = " + e);
			}
		}
	}
}
