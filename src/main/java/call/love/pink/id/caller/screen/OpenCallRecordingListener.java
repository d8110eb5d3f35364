/*
 * Opens ContactCallRecording for the shown contact. Every displayed number is passed as the
 * "all_number" list inside a Bundle stored under the "numbers" extra.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenCallRecordingListener
        implements View.OnClickListener
{
    final ContactDetailFragment fragment;

    OpenCallRecordingListener(ContactDetailFragment contactdetailfragment)
    {
        fragment = contactdetailfragment;
    }

    @Override
    public void onClick(View view)
    {
        // The receiving screen has to read the Bundle first and then take the list from it,
        // because the list is not a top-level extra.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("all_number", fragment.displayNumbers);
        Intent intent = new Intent(fragment.getActivity(), ContactCallRecording.class);
        intent.putExtra("numbers", bundle);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
