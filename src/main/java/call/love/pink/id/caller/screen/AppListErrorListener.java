package call.love.pink.id.caller.screen;

class AppListErrorListener implements com.android.volley.Response.ErrorListener {
	final MoreAppsLoadTask task;

	AppListErrorListener(MoreAppsLoadTask task) {
		this.task = task;
	}



	/**
	 * Errors are ignored, and no list is built for a failed request; the loading dialog closes.
	 */
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		task.dismissLoading(null);
	}
}
