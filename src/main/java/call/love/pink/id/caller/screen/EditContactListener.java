/*
 * Opens the system contact editor for the fragment's contactUri. It then finishes the detail
 * activity at once, so that activity is not left behind the editor.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class EditContactListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    EditContactListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent("android.intent.action.EDIT");
        // The item MIME type marks the URI as a single contact for the EDIT action.
        intent.setDataAndType(fragment.contactUri, "vnd.android.cursor.item/contact");
        fragment.startActivity(intent);
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
}
