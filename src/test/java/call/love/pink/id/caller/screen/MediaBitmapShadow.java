/*
 * Makes MediaStore.Images.Media.getBitmap run the platform's own code in tests. The bitmap is then
 * decoded from whatever the content resolver returns for the uri, instead of a blank image. The
 * nested reflector interface reaches the original static method.
 */
package call.love.pink.id.caller.screen;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Robolectric's own shadow answers MediaStore.Images.Media.getBitmap with a blank bitmap for any
 * uri. This one (named in robolectric.properties) runs the platform's method, so a contact's
 * display photo is read from the contacts stand-in, and a contact without one gives
 * FileNotFoundException as on a phone.
 */
@Implements(MediaStore.Images.Media.class)
public class MediaBitmapShadow {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // Delegates straight to the original method through @Direct; any IOException it throws
        // passes through unchanged to the caller.
        return reflector(MediaReflector.class).getBitmap(resolver, uri);
    }

    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException;
    }
}
