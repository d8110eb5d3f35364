/*
 * Downloads one icon off the main thread and shows it in a row's image view. doInBackground opens
 * the first URL passed to execute and decodes it into a bitmap. onPostExecute sets that bitmap and
 * starts the fade-in, which was loaded from the adapter's context when the task was built.
 */
package call.love.pink.id.caller.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class IconLoadTask extends AsyncTask<String, Void, Bitmap> {
	ImageView imageView;
	Animation fadeIn;
	final MoreAppsAdapter adapter;

	public IconLoadTask(MoreAppsAdapter adapter, ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
		fadeIn =  AnimationUtils.loadAnimation(adapter.context, R.anim.fadein);
	}

	protected Bitmap downloadBitmap(String... params) {

		String url = params[0];

		Bitmap icon = null;

		try {
			InputStream in = new URL(url).openStream();
			icon = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			Log.e("Error", String.valueOf(e.getMessage()));
			e.printStackTrace();
		}

		return icon;
	}

	protected void showBitmap(Bitmap result) {
		imageView.setImageBitmap(result);
		imageView.startAnimation(fadeIn);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return downloadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}
}
