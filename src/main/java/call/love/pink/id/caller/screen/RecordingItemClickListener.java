/*
 * Plays a call recording picked from the list in ContactCallRecording. The row's number view
 * carries the record id as its tag. That id is looked up in recordingDatabase, the stored file
 * path is read, and a chooser lists apps that can view the file as audio. Any failure is printed
 * and the tap is then ignored.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;

class RecordingItemClickListener implements AdapterView.OnItemClickListener
{
    final ContactCallRecording recordingActivity;

    RecordingItemClickListener(ContactCallRecording recordingActivity)
    {
        this.recordingActivity = recordingActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        try {
            TextView numberView = (TextView) view.findViewById(R.id.number);
            // The tag must be an Integer record id. The position and id passed in by the adapter
            // are not used.
            Cursor cursor = recordingActivity.recordingDatabase.queryCallRecord(((Integer) numberView.getTag()).intValue());
            // If no row matches, moveToFirst returns false and the getString call throws, which
            // ends in the catch.
            cursor.moveToFirst();
            String path = cursor.getString(cursor.getColumnIndex(recordingActivity.recordingDatabase.recordPathColumn));
            cursor.close();
            Uri data = Uri.fromFile(new File(path));

            Log.d("_!path", " = " + path);
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(data, "audio/*");
            recordingActivity.startActivity(Intent.createChooser(intent, "Complete action using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
