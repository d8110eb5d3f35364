/*
 * Sends a click on the contact-export screen's back control to that activity's onBackPressed, so
 * it acts like the system back button.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class VcfBackClickListener implements View.OnClickListener {
    final CreateAllContactVcf createAllContactVcf;

    VcfBackClickListener(CreateAllContactVcf createAllContactVcf) {
        this.createAllContactVcf = createAllContactVcf;
    }

    @Override
    public void onClick(View v) {
        createAllContactVcf.onBackPressed();
    }
}
