package call.love.pink.id.caller.screen;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final DobClickListener holder;

	DateSetListener(DobClickListener holder) {
		this.holder = holder;
	}



	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		// The date is written unpadded as day/month/year, e.g. day 5, month 3, year 1990 gives
		// "5/4/1990": the picker counts months from 0, so its month 3 is April.
		holder.screen.dobView.setText(day + "/" + (month + 1) + "/" + year);
	}
}
