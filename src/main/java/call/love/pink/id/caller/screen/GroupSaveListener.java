/*
 * Saves the choices from the group dialog. It first deletes every group_membership row of
 * contactId from the contacts provider. It then adds the contact back to "My Contacts" and to each
 * group whose index is in groupIndexes, and finally updates the group label and value text on the
 * detail screen. Any exception along the way is caught and printed.
 */
package call.love.pink.id.caller.screen;

import android.content.ContentProviderOperation;
import android.content.DialogInterface;
import android.provider.ContactsContract;
import android.view.View;

import java.util.ArrayList;

class GroupSaveListener
        implements DialogInterface.OnClickListener
{
    final GroupSelectClickListener groupSelectListener;

    GroupSaveListener(GroupSelectClickListener listener)
    {
        groupSelectListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        try
        {
            ArrayList<ContentProviderOperation> arraylist = new ArrayList<ContentProviderOperation>();
            String as[] = new String[2];
            as[0] = groupSelectListener.fragment.contactId;
            as[1] = "vnd.android.cursor.item/group_membership";
            // Removing all memberships first makes the save a full replacement, so groups cleared
            // in the dialog are dropped from the contact.
            arraylist.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection("contact_id = ? AND mimetype = ?", as).build());
            groupSelectListener.fragment.getActivity().getContentResolver().applyBatch("com.android.contacts", arraylist);
            // "My Contacts" is added back on every save, whatever was selected.
            groupSelectListener.fragment.addContactToGroup(groupSelectListener.fragment.contactId, "My Contacts", groupSelectListener.fragment.getActivity());
            String groupText = "";
            // Each index points into groupNames, the same list the dialog showed.
            for (int j = 0; j < groupSelectListener.fragment.groupIndexes.size(); j++)
            {
                groupSelectListener.fragment.addContactToGroup(groupSelectListener.fragment.contactId, (String)groupSelectListener.fragment.groupNames.get(((Integer)groupSelectListener.fragment.groupIndexes.get(j)).intValue()), groupSelectListener.fragment.getActivity());
                // Each name is put in front of the text so far. Selecting indexes 0 then 2 of
                // [Family, Work, Friends] gives "Family," and then "Friends,Family,".
                groupText = (new StringBuilder()).append((String)groupSelectListener.fragment.groupNames.get(((Integer)groupSelectListener.fragment.groupIndexes.get(j)).intValue())).append(",").append(groupText).toString();
            }

            dialoginterface.dismiss();
            // With at least one group, the joined names are shown. With none, the label becomes
            // "Add to" plus the field name and the value view is hidden, so no substring is taken
            // of the empty text.
            if (groupSelectListener.fragment.groupIndexes.size() > 0)
            {
                groupSelectListener.fragment.groupValueText.setVisibility(View.VISIBLE);
                groupSelectListener.fragment.groupLabelText.setText(groupSelectListener.fragment.themeHelper.getString("group_field", groupSelectListener.fragment.themeResources));
                // Drop the trailing separator
                String trimmed = groupText.substring(0, groupText.length() - 1);
                groupSelectListener.fragment.groupValueText.setText(trimmed);
                return;
            } else
            {
                groupSelectListener.fragment.groupLabelText.setText((new StringBuilder()).append("Add to ").append(groupSelectListener.fragment.themeHelper.getString("group_field", groupSelectListener.fragment.themeResources)).toString());
                groupSelectListener.fragment.groupValueText.setVisibility(View.GONE);
                return;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
