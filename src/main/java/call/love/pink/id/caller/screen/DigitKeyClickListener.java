/*
 * Handles a tap on one dialpad digit key in one of two modes, chosen by that key's tag. When the
 * tag is "empty", the digit is appended to the number, contacts are searched with the new number
 * and the first hit's name is shown. Otherwise the tag itself is taken as a speed-dial app and
 * handed to sendToApp.
 */
package call.love.pink.id.caller.screen;

import call.love.pink.id.caller.screen.search.SearchContact;

import android.text.TextUtils;
import android.view.View;

class DigitKeyClickListener implements View.OnClickListener {
    final DialpadFragment dialer;
    final int index;
    final String digit;

    DigitKeyClickListener(DialpadFragment dialer, int index, String digit) {
        this.dialer = dialer;
        this.index = index;
        this.digit = digit;
    }

    @Override
    public void onClick(View v) {
        // index must be a valid position in digitButtons, and the button there must carry a tag,
        // because getTag() is read directly.
        if (dialer.digitButtons[index].getTag().toString()
                .equals("empty")) {
            dialer.keyPressCount++;
            // The tap intro appears only on presses 2 through 9 as counted by dialer.keyPressCount.
            if (dialer.keyPressCount >= 2 && dialer.keyPressCount < 10) {
                dialer.showTapIntro();
            }
            dialer.numberText.setText(dialer.numberText.getText()
                    + digit);
            dialer.numberText.setEllipsize(TextUtils.TruncateAt.END);
            dialer.numberText.setSingleLine(true);
            dialer.contactsManager.search(dialer.numberText.getText().toString());
            if (dialer.contactsManager.getResults().size() > 0) {
                SearchContact contact = (SearchContact) dialer.contactsManager.getResults().get(
                        0);
                String contactName = contact.getName();
                dialer.nameText.setText(contactName);
            } else {
                // With no match, the name is cleared and the buttons are reset. With a match, the
                // buttons are left as they were.
                dialer.nameText.setText("");
                dialer.addButton.setImageDrawable(dialer.themeManager.getDrawable(
                        "d_add", dialer.resources));
                dialer.resetSpeedDialButtons();
                dialer.resetCallButton();
            }
            dialer.playKeySound(digit, dialer.tonePlayer);
            dialer.contactIndex = 0;
        } else {
            dialer.speedDialApp = dialer.digitButtons[index].getTag()
                    .toString();
            dialer.sendToApp(dialer.speedDialApp);
        }

    }
}
