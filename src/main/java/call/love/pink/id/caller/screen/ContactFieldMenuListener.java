package call.love.pink.id.caller.screen;

import android.view.View;
import android.widget.PopupMenu;

class ContactFieldMenuListener implements View.OnClickListener 
{
	final AddNewContactActivity activity;
	
	ContactFieldMenuListener(AddNewContactActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		// A new popup is built on each click, anchored to the tapped view, and item choices go to
		// NumberTypeMenuListener.
		PopupMenu popup = new PopupMenu(activity, view);
		popup.getMenuInflater().inflate(R.menu.popup_for_add_contact_field, popup.getMenu());
		popup.setOnMenuItemClickListener(new NumberTypeMenuListener(this));
		
		popup.show();
	}
}
