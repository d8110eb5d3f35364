/*
 * Clears a contact's default number by writing "empty" under "default_number" plus key (for key
 * "42", the preference "default_number42"). It then hides the default-number text and its divider
 * and confirms with a toast.
 */
package call.love.pink.id.caller.screen;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class RemoveDefaultNumberListener implements View.OnClickListener {
	final ContactDetailFragment fragment;
	final SharedPreferences preferences;
	final String key;

	RemoveDefaultNumberListener(ContactDetailFragment fragment, SharedPreferences preferences, String key) {
		this.fragment = fragment;
		this.preferences = preferences;
		this.key = key;
	}
	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("default_number" + key, "empty");
		// commit writes synchronously, before the views are hidden.
		editor.commit();
		fragment.setDefaultNumberText.setVisibility(View.GONE);
		fragment.divider9.setVisibility(View.GONE);
		Toast.makeText(fragment.getActivity(), "Default number removed", Toast.LENGTH_SHORT).show();
	}
}
