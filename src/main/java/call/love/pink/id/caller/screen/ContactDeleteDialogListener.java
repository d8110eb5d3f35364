/*
 * Handles the buttons of the delete-contact confirmation. Negative only dismisses the dialog.
 * Positive deletes the contact by its first number and nameToDelete, reopens Starting_Activity on
 * its contacts view, and removes the home-screen shortcut named after the toolbar title.
 */
package call.love.pink.id.caller.screen;

import android.content.DialogInterface;
import android.content.Intent;

import call.love.pink.id.caller.screen.util.ContactNameLookup;

class ContactDeleteDialogListener
        implements DialogInterface.OnClickListener
{
    final ContactDetailFragment fragment;

    ContactDeleteDialogListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        case DialogInterface.BUTTON_NEGATIVE:
            dialoginterface.dismiss();
            break;
        case DialogInterface.BUTTON_POSITIVE:
            // phoneNumbers must hold at least one entry, and only the first number is passed.
            ContactNameLookup.deleteContact(fragment.getActivity(), (String)fragment.phoneNumbers.get(0), fragment.nameToDelete);
            Intent intent = new Intent(fragment.getActivity(), Starting_Activity.class);
            intent.putExtra("GoTo", "GoToContacts");
            fragment.startActivity(intent);
            fragment.removeHomeShortcut((new StringBuilder()).append("").append(fragment.collapsingToolbar.getTitle().toString().trim()).toString());
            dialoginterface.dismiss();
            break;
        // A neutral button or any other value does nothing and leaves the dialog open.
        default:
            break;
        }
    }
}
