/*
 * Returns the picked numbers to the caller under all_numbers with result code 123, then closes the
 * picker.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ContactSelectDoneListener implements View.OnClickListener {
    final MultiSelectContactActivity activity;

    ContactSelectDoneListener(MultiSelectContactActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent returnIntent = new Intent();
        // This is a separate copy, so clearing the adapter's list, as release does, leaves the
        // result intact.
        returnIntent.putExtra("all_numbers", new ArrayList(this.activity.adapter.selectedNumbers));
        this.activity.setResult(123, returnIntent);
        this.activity.finish();
    }
}
