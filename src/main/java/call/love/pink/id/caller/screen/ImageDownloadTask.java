/*
 * Downloads a picture on a background thread, scales it to the contact photo size, encodes it as
 * PNG and saves it through the adapter under the adapter's contact id. On the UI thread,
 * onPostExecute then dismisses the adapter's progress dialog and finishes its activity, whether or
 * not a picture was saved.
 */
package call.love.pink.id.caller.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

class ImageDownloadTask extends AsyncTask<String, Void, Bitmap>
{
	final FriendMatchAdapter adapter;
	
	ImageDownloadTask(FriendMatchAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

    @Override
    protected Bitmap doInBackground(String... params)
    {
        return(downloadBitmap(params));
    }

    @Override
    protected void onPostExecute(Bitmap result)
    {  
    	finishWithBitmap(result);
    }

    protected Bitmap downloadBitmap(String... url)
    {
    	// Only the first URL is used.
    	String url1 = url[0];
    	
        Bitmap bm = null;        
        
        try
        {
          URL aURL = new URL(url1);
          InputStream in = aURL.openStream();
          // decodeStream returns null for data it cannot decode, which leads to the early return
          // below.
          bm = BitmapFactory.decodeStream(in);
          in.close();
        }
        catch(Exception k)
        {
        	k.printStackTrace();
        }
        // Nothing could be read: nothing is saved, and onPostExecute still closes the dialog.
        if (bm == null) return(null);
        
        int photoSize = AddNewContactActivity.getPhotoSize(adapter.activity);

		// The picture is forced to a photoSize square, ignoring aspect ratio, with filtering off.
		bm = Bitmap.createScaledBitmap(bm, photoSize, photoSize, false);
		
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] imageInByte = stream.toByteArray();
		
		String contact_id = adapter.contactId;
		// contactId must parse as a long, or parseLong throws on the background thread.
		long id = Long.parseLong(contact_id);
		
		adapter.saveImage(imageInByte, id);
        
        // Null is returned even after a successful save, so finishWithBitmap always receives null.
        return(null);
    }
    
    /**
     * Runs on the UI thread after the save, or after a download that gave no picture, then closes
     * the dialog and the activity.
     */
    protected void finishWithBitmap(Bitmap bitmap) 
    {
        super.onPostExecute(bitmap);
        adapter.progressDialog.dismiss();
        adapter.activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
		adapter.activity.finish();
    }
}
