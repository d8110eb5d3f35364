package call.love.pink.id.caller.screen;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import java.io.File;

/**
 * Shows saved export records and drops any whose file no longer exists on disk.
 */
class VcfListAdapter extends SimpleCursorAdapter {
    final CreateAllContactVcf activity;

    VcfListAdapter(CreateAllContactVcf createAllContactVcf, Context context, int layout, Cursor c,
    String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        activity = createAllContactVcf;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        view.findViewById(R.id.vcf_view).setBackgroundColor(activity.backgroundColor);
        String path = cursor.getString(cursor.getColumnIndex(activity.helper.vcfPathColumn));
        // A record whose file is gone is hidden and deleted from the table while its row is being
        // bound; a recycled row of a record whose file exists is shown again.
        if(!new File(path).exists()){
            view.findViewById(R.id.contact_vcf_view).setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            activity.helper.deleteVcf(cursor.getInt(cursor.getColumnIndex(activity.helper.vcfIdColumn)));
        } else {
            view.findViewById(R.id.contact_vcf_view).setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
    }
}
