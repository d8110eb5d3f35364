/*
 * Opens ViewContactNote for the number on the call-log detail screen, using a slide-from-left
 * transition.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import call.love.pink.id.caller.screen.quickbubble.ViewContactNote;

import java.util.ArrayList;

class ContactNoteClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    ContactNoteClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The number is passed as a one-element list under "all_number", inside a bundle stored as
        // the "numbers" extra. This is the same layout that CallRecordingClickListener sends.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(this.activity.numberExtra);
        bundle.putStringArrayList("all_number", arrayList);
        Intent intent = new Intent(this.activity, ViewContactNote.class);
        intent.putExtra("numbers", bundle);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
