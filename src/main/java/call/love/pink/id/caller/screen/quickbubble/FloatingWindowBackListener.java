/*
 * Routes a click on the floating note window's back control to that window's onBackPressed.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.view.View;

class FloatingWindowBackListener implements View.OnClickListener {
    final FloatingWindow window;

    FloatingWindowBackListener(FloatingWindow window) {this.window = window;}

    @Override
    public void onClick(View v) {
        window.onBackPressed();
    }
}
