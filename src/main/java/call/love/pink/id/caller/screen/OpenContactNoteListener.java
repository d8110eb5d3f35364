/*
 * Opens ViewContactNote with the contact's displayNumbers, packed as the "all_number" list in a
 * Bundle under the "numbers" extra. This is the same layout OpenCallRecordingListener uses, and it
 * plays the same slide-left entry while the detail screen holds.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import call.love.pink.id.caller.screen.quickbubble.ViewContactNote;

class OpenContactNoteListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    OpenContactNoteListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("all_number", fragment.displayNumbers);
        Intent intent = new Intent(fragment.getActivity(), ViewContactNote.class);
        intent.putExtra("numbers", bundle);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
