/*
 * Holds a contact row's name text view and contact view so they can be reused.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.TextView;

class ContactListHolder {
   TextView nameView;
   View contactView;
}
