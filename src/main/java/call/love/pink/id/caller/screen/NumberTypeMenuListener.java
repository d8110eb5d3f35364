/*
 * Copies the chosen menu item's title into the number-type label of the activity held by the
 * ContactFieldMenuListener; returning true marks the click as handled.
 */
package call.love.pink.id.caller.screen;

import android.view.MenuItem;

/**
 * Puts the chosen number type on the new contact's number-type label.
 */
class NumberTypeMenuListener
    implements android.widget.PopupMenu.OnMenuItemClickListener
{

    final ContactFieldMenuListener owner;

    NumberTypeMenuListener(ContactFieldMenuListener contactfieldmenulistener)
    {
        owner = contactfieldmenulistener;
    }

    public boolean onMenuItemClick(MenuItem menuitem)
    {
        owner.activity.numberTypeText.setText(menuitem.getTitle().toString());
        return true;
    }
}
