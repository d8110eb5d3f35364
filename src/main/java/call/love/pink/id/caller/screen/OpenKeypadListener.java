/*
 * Moves the starting activity's shared pager to page index 2 when that pager exists; if the pager
 * is null, the click does nothing.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class OpenKeypadListener implements View.OnClickListener {
    final CallReceivedScreen screen;

    OpenKeypadListener(CallReceivedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (Starting_Activity.pager != null) {
            Starting_Activity.pager.setCurrentItem(2);

        }


    }
}
