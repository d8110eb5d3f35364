package call.love.pink.id.caller.screen;

import android.view.MenuItem;

/**
 * Fills the reply text field with the chosen title so it can be edited, instead of sending it.
 */
class ReplyMenuListener
    implements android.widget.PopupMenu.OnMenuItemClickListener
{

    final ContactFieldMenuListener owner;

    ReplyMenuListener(ContactFieldMenuListener contactfieldmenulistener)
    {
        owner = contactfieldmenulistener;
    }

    public boolean onMenuItemClick(MenuItem menuitem)
    {
        owner.activity.replyText.setText(menuitem.getTitle().toString());
        return true;
    }
}
