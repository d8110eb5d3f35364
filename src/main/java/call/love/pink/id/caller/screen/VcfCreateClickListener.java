package call.love.pink.id.caller.screen;

import android.view.View;

import java.io.IOException;

/**
 * Starts the contact export on click; any failure only reaches the log.
 */
class VcfCreateClickListener implements View.OnClickListener {
    final CreateAllContactVcf activity;

    VcfCreateClickListener(CreateAllContactVcf createAllContactVcf) {
        activity = createAllContactVcf;
    }

    @Override
    public void onClick(View v) {
        try {
            // exportVcf() declares no checked exception; this keeps the IOException handler valid
            if (false) {
                throw (IOException) null;
            }
            activity.exportVcf();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
