package call.love.pink.id.caller.screen;

import android.support.v7.app.AppCompatActivity;

/**
 * Minimal version for the call-log part (the add-contact part owns the full screen): the screen
 * that saves a new contact for the "number" extra.
 */
public class AddNewContactActivity extends AppCompatActivity {
}
