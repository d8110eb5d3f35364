/*
 * Click handler on the contact detail screen that has the fragment create a home-screen shortcut
 * for the shown contact.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class CreateShortcutClickListener implements View.OnClickListener {
	final ContactDetailFragment fragment;

	CreateShortcutClickListener(ContactDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// The home-screen shortcut is labelled with the trimmed toolbar title.
		String name = "" + fragment.collapsingToolbar.getTitle().toString().trim();
		fragment.createHomeShortcut(name);
	}
}
