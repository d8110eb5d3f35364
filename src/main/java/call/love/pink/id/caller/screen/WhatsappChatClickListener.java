/*
 * Opens a WhatsApp chat through the detail activity's own openWhatsappChat, using the number text
 * shown on screen.
 */
package call.love.pink.id.caller.screen;

import android.view.View;

class WhatsappChatClickListener implements View.OnClickListener {
    /**
     * trim drops only surrounding spaces; inner spaces or dashes reach openWhatsappChat as
     * displayed.
     */
    final CalllogDetailActivity activity;

    WhatsappChatClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the displayed number, trimmed, rather than numberExtra, so it follows whatever the
        // label shows.
        this.activity.openWhatsappChat(this.activity.mobileNumberView.getText().toString().trim());
    }
}
