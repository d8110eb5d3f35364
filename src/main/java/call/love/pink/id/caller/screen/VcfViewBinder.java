/*
 * Fills the name and count views of an export list row from the record cursor, in the activity's
 * text colour. Every other view is left to the adapter's default binding.
 */
package call.love.pink.id.caller.screen;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

class VcfViewBinder implements SimpleCursorAdapter.ViewBinder {
    final CreateAllContactVcf activity;

    VcfViewBinder(CreateAllContactVcf createAllContactVcf) {
        activity = createAllContactVcf;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        int id = view.getId();
        boolean flag = false;
        switch (id) {
            default:
                return flag;
            case R.id.vcf_name:
                ((TextView) view).setText(cursor.getString(
                        cursor.getColumnIndex(activity.helper.exportTimeColumn)) + "");
                ((TextView) view).setTextColor(activity.textColor);
                flag = true;
                break;
            // The count is read as an int and turned into text with an empty string, because
            // passing the int to setText would look it up as a string resource id.
            case R.id.count_text:
                ((TextView) view).setText(cursor.getInt(
                        cursor.getColumnIndex(activity.helper.contactCountColumn)) + "");
                ((TextView) view).setTextColor(activity.textColor);
                flag = true;
                break;
        }
        return flag;
    }
}
