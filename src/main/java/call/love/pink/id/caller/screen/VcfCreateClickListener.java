/*
 * Click handler that hands off to the contact-export activity's exportVcf, which holds all of the
 * export work.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

/**
 * Starts the contact export on click.
 */
class VcfCreateClickListener implements View.OnClickListener {
    final CreateAllContactVcf activity;

    VcfCreateClickListener(CreateAllContactVcf createAllContactVcf) {
        activity = createAllContactVcf;
    }

    @Override
    public void onClick(View v) {
        activity.exportVcf();
    }
}
