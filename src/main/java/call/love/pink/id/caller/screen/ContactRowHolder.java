/*
 * Holds one group-member row's name text view and contact view, plus the GroupMembersFragment that
 * owns the list.
 */
package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.TextView;

class ContactRowHolder {
	final GroupMembersFragment fragment;
	TextView nameView;
	View contactView;

	ContactRowHolder(GroupMembersFragment fragment) {
		this.fragment = fragment;
	}
}
