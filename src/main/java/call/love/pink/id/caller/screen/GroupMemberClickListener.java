/*
 * Handles a tap on a group member. The adapter's cursor is moved to the tapped row, and a lookup
 * URI is built from the row's contact id and lookup key. If the static ActionFlags.pickingFavorite
 * is set, the contact's name is saved as a favorite and the pager returns to page 0; otherwise the
 * contact detail screen opens.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

class GroupMemberClickListener implements AdapterView.OnItemClickListener {
	final GroupMembersFragment fragment;

	GroupMemberClickListener(GroupMembersFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = fragment.adapter.getCursor();
		cursor.moveToPosition(position);
		Uri contactUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID))
				, cursor.getString(cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY)));
		// A contact is being picked to be added to the favorites
		if(ActionFlags.pickingFavorite){
			// The flag is cleared before anything else, so it covers only this one tap.
			ActionFlags.pickingFavorite = false;
			String name = "" + ContactNameLookup.getContactName(fragment.getActivity().getApplicationContext(), contactUri);
			if (!name.equals("")) {
				ContactNameLookup.addFavorite(fragment.getActivity().getApplicationContext(), name);
				String toastText = name + " Added to favorite";
				Toast.makeText(fragment.getActivity().getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
			}
			Starting_Activity.pager.setCurrentItem(0);
		} else {
			Intent i = new Intent(fragment.getActivity(), ContactDetailActivity.class);
			i.setData(contactUri);
			i.putExtra("backlabel", "Contacts");
			fragment.startActivity(i);
			ContactsHostFragment.openingDetail = true;
			// Must directly follow startActivity to replace the default transition with the slide.
			fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		}
	}
}
