/*
 * Toggles whether the current number is stored in the flag_numbers table, and updates the button
 * label to show the next action.
 */
package call.love.pink.id.caller.screen;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

class FlagNumberClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    FlagNumberClickListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Cursor flagCursor = this.activity.flagDatabase.rawQuery("SELECT * FROM flag_numbers where numbers = ? ;", new String[]{String.valueOf(this.activity.numberExtra)});
        // No matching row means the number is not flagged yet, so it is inserted with name
        // "Unknown" and the button offers removal. Otherwise every row matching the number is
        // deleted and the button offers setting the flag again.
        if (flagCursor.getCount() == 0) {
            flagCursor.close();
            ContentValues contentValues = new ContentValues();
            contentValues.put("numbers", this.activity.numberExtra);
            contentValues.put("name", "Unknown");
            this.activity.flagDatabase.insert("flag_numbers", null, contentValues);
            this.activity.flagButton.setText("Remove Flag");
            return;
        }
        flagCursor.close();
        this.activity.flagButton.setText("Set Flag");
        this.activity.flagDatabase.delete("flag_numbers", "numbers=?", new String[]{String.valueOf(this.activity.numberExtra)});
    }
}
