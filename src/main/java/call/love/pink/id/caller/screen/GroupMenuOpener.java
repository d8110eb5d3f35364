/*
 * Opens the host fragment's group popup on click. It inflates the group menu into the popup and
 * attaches a new item listener before showing it.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class GroupMenuOpener implements View.OnClickListener {
    final ContactsHostFragment fragment;

    GroupMenuOpener(ContactsHostFragment contactsHostFragment) {
        fragment = contactsHostFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.groupMenu.getMenuInflater().inflate(R.menu.contact_group_menu, fragment.groupMenu.getMenu());
        fragment.groupMenu.setOnMenuItemClickListener(new GroupMenuItemClickListener(this));
        fragment.groupMenu.show();
    }
}
