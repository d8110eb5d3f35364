package call.love.pink.id.caller.screen;

class AppListErrorListener implements com.a.b.x {
	final MoreAppsLoadTask holder;

	AppListErrorListener(MoreAppsLoadTask holder) {
		this.holder = holder;
	}



	/**
	 * Errors are ignored, and no list is built for a failed request.
	 */
	@Override
	public void a(com.a.b.ad error) {

	}
}
