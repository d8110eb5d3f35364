/*
 * Runs loader.queryContacts(loader.query) on a background thread. On the UI thread it passes the
 * resulting list to ContactLoader.storeList, marks the loader loaded, sets loader.task to null and
 * then clears the list.
 */
package call.love.pink.id.caller.screen.task;

import android.os.AsyncTask;

import java.util.List;

class ListLoadTask
        extends AsyncTask {
    final ContactLoader loader;

    ListLoadTask(ContactLoader contactloader) {
        super();
        loader = contactloader;
    }

    protected Object doInBackground(Object params[]) {
        return loadList(params);
    }

    protected void onPostExecute(Object obj) {
        finishLoad((List) obj);
    }

    protected List loadList(Object params[]) {
        return loader.queryContacts(loader.query);
    }

    protected void finishLoad(List list) {
        ContactLoader.storeList(loader, list);
        super.onPostExecute(list);
        ContactLoader.setLoaded(loader, true);
        loader.task = null;
        list.clear();
    }
}
