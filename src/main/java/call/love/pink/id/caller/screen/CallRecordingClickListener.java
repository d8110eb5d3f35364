/*
 * Opens ContactCallRecording for the number shown in the call-log detail, sliding the new screen
 * in from the left.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class CallRecordingClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CallRecordingClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The number travels as a one-element list under "all_number", nested in a bundle that is
        // passed as the "numbers" extra. ContactNoteClickListener sends the same layout.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(this.activity.numberExtra);
        bundle.putStringArrayList("all_number", arrayList);
        Intent intent = new Intent(this.activity, ContactCallRecording.class);
        intent.putExtra("numbers", bundle);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
