/*
 * Opens ReportForContactLog with the toolbar title as "name" and fragment.intentNumber as
 * "number", then replaces the default activity transition with a slide.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.view.View;

class ReportContactClickListener implements View.OnClickListener {
	final ContactDetailFragment fragment;

	ReportContactClickListener(ContactDetailFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), ReportForContactLog.class);
		// The title goes in as a CharSequence extra, not a String.
		i.putExtra("name", fragment.collapsingToolbar.getTitle());
		i.putExtra("number", fragment.intentNumber);
		fragment.startActivity(i);
		fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
	}
}
