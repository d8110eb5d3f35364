/*
 * Reacts to a choice in the contact-group popup by swapping the fragment shown in the list
 * container and updating the header text. Item id 999 selects the full contact list. Any other id
 * is treated as a contacts group id and shown through a group-members fragment, whose title is
 * looked up from the contacts provider. In both cases the chosen id is saved under the preference
 * key group_by.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

class GroupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final GroupMenuOpener groupMenuOpener;

    GroupMenuItemClickListener(GroupMenuOpener groupMenuOpener) {
        this.groupMenuOpener = groupMenuOpener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        groupMenuOpener.fragment.listContainer.setVisibility(View.VISIBLE);

        // Exactly one of contactsFragment and groupFragment is left non-null, and the search
        // watcher relies on this to decide which fragment to search.
        if (itemId != 999) {
            groupMenuOpener.fragment.contactsFragment = null;
            groupMenuOpener.fragment.groupFragment = new GroupMembersFragment();
            Bundle args = new Bundle();
            args.putInt("group_id", itemId);
            groupMenuOpener.fragment.groupFragment.setArguments(args);
            groupMenuOpener.fragment.transaction = groupMenuOpener.fragment.fragmentManager
                    .beginTransaction();
            groupMenuOpener.fragment.transaction.replace(R.id.listcontact, groupMenuOpener.fragment.groupFragment);
            // commitAllowingStateLoss lets the swap go ahead even after the host's state has been
            // saved, at the cost of the change possibly being lost if that state is restored.
            groupMenuOpener.fragment.transaction.commitAllowingStateLoss();
            // The menu item id doubles as the group's row id, so item 5 queries _id = 5. Column 1
            // of the projection is the group title.
            Cursor c = groupMenuOpener.fragment.getActivity().getContentResolver()
                    .query(ContactsContract.Groups.CONTENT_URI, new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE},
                            "_id = " + itemId, null, null);
            if (c != null && c.moveToFirst())
                groupMenuOpener.fragment.allContactsText.setText(c.getString(1));
            if (c != null)
                c.close();
        } else {
            groupMenuOpener.fragment.groupFragment = null;
            groupMenuOpener.fragment.contactsFragment = new ContactListFragment();
            groupMenuOpener.fragment.transaction = groupMenuOpener.fragment.fragmentManager
                    .beginTransaction();
            groupMenuOpener.fragment.transaction.replace(R.id.listcontact, groupMenuOpener.fragment.contactsFragment);
            groupMenuOpener.fragment.transaction.commitAllowingStateLoss();
            groupMenuOpener.fragment.allContactsText.setText(
                    groupMenuOpener.fragment.themeHelper.getString("all_contacts_text", groupMenuOpener.fragment.resources));
        }
        // commit writes synchronously, so the saved choice is stored by the time this returns.
        groupMenuOpener.fragment.editor.putInt("group_by", itemId);
        groupMenuOpener.fragment.editor.commit();
        return true;
    }
}
