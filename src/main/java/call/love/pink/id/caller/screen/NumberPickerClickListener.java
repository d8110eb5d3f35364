/*
 * Shows a "Select Number" list of the given items. The choice goes to MessengerDialogListener,
 * together with this listener and the view that was tapped.
 */
package call.love.pink.id.caller.screen;

import android.app.AlertDialog;
import android.view.View;

class NumberPickerClickListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;
    final CharSequence items[];

    NumberPickerClickListener(ContactDetailFragment contactdetailfragment, CharSequence acharsequence[])
    {
        fragment = contactdetailfragment;
        // The array reference is stored, not copied, so the dialog lists whatever the array holds
        // when the view is tapped.
        items = acharsequence;
    }

    @Override
    public void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Select Number");
        builder.setItems(items, new MessengerDialogListener(this, view));
        builder.show().show();
    }
}
