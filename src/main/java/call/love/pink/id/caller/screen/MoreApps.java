/*
 * Shows a list of other apps loaded over the network. onCreate reads the package name and the
 * request address, then starts MoreAppsLoadTask, which works on this activity's fields. onDestroy
 * releases the adapter only if loading got far enough to create one.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.RequestQueue;

import java.util.ArrayList;

/**
 * Lists other apps, fetched with a POST from the address in the string resource more_apps_url.
 */
public class MoreApps extends Activity {

    RequestQueue requestQueue;
    String url;
    ProgressDialog loadingDialog;
    String packageName;
    ArrayList items = new ArrayList();
    ListView listView;
    MoreAppsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moreapps);
        packageName = getPackageName();
        url = getString(R.string.more_apps_url);
        findViewById(R.id.moreapps_back).setOnClickListener(new MoreAppsBackClickListener(this));
        // The task gets the whole activity, so url and packageName must be set before it starts.
        new MoreAppsLoadTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }
}
