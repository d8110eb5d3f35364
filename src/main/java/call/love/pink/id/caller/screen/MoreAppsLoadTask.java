/*
 * onPreExecute runs first on the main thread and stores a ProgressDialog on the activity.
 * doInBackground then builds a Volley queue on the activity and queues a POST with no body to the
 * activity's url. The task itself ends right after queueing.
 */
package call.love.pink.id.caller.screen;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Shows a loading dialog, then sends the request. Results come back through
 * AppListResponseListener or AppListErrorListener, and the dialog closes after either.
 */
class MoreAppsLoadTask extends AsyncTask<Void, Void, Void> {
	final MoreApps activity;

	MoreAppsLoadTask(MoreApps activity) {
		super();
		this.activity = activity;
	}



	@Override
	protected Void doInBackground(Void... params) {
		activity.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(activity.getApplicationContext());

		final com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
		    com.android.volley.Request.Method.POST,
		    activity.url,
		    null,
		    new AppListResponseListener(this),
		    new AppListErrorListener(this));

		// Volley delivers the listener callbacks on the main thread, so they may dismiss the
		// dialog and touch views.
		activity.requestQueue.add(request);

		return null;
	}



	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.loadingDialog  = new ProgressDialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
		activity.loadingDialog.setTitle("Get More Apps");
		activity.loadingDialog.setMessage("Loading...");
		activity.loadingDialog.setIndeterminate(false);
		activity.loadingDialog.show();
	}


	/**
	 * Takes an unused Void so that both listeners can pass null. It relies on onPreExecute having
	 * created the dialog.
	 */
	protected void dismissLoading(Void result) {
		activity.loadingDialog.dismiss();
	}
}
