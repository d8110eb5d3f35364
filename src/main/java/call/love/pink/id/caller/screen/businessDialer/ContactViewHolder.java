/*
 * Holds one contact row's name, number, checkbox and row views. They are built in
 * ContactsAdapter.newView and kept as the view's tag so that bindView skips the lookups.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContactViewHolder {
    public TextView nameView;
    public TextView numberView;
    public CheckBox checkBox;
    public LinearLayout row;
    final ContactsAdapter adapter;

    public ContactViewHolder(ContactsAdapter adapter) {
        this.adapter = adapter;
    }
}
