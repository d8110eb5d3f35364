package call.love.pink.id.caller.screen;

import android.support.v7.app.AppCompatActivity;

/**
 * Minimal version for the favourites part (the contacts part owns the full screen).
 */
public class ContactDetailActivity extends AppCompatActivity {
}
