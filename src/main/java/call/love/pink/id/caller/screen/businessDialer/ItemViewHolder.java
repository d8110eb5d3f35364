/*
 * Holds the views of one group member row together with the GroupMemberAdapter that made it.
 * CallToggleClickListener reads this holder's row tag and checkbox.
 */
package call.love.pink.id.caller.screen.businessDialer;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
    TextView nameView;
    TextView numberView;
    ImageView imageView;
    CheckBox checkBox;
    LinearLayout row;
    LinearLayout rowExtra;
    final GroupMemberAdapter owner;

    ItemViewHolder(GroupMemberAdapter owner) {
        this.owner = owner;
    }
}
