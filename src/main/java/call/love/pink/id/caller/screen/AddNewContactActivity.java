package call.love.pink.id.caller.screen;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * MINIMAL version for the contacts part, so the contacts page can open it; its owner writes the
 * full screen.
 */
public class AddNewContactActivity extends AppCompatActivity {

    static int getPhotoSize(Context context) {
        return 0;
    }
}
