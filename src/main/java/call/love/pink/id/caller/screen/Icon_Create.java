package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Adds home-screen shortcuts to the app and to its recents, favourites and contacts pages.
 */
public class Icon_Create extends Activity {

    ThemeManager themeManager;
    Resources resources;
    View themeIconButton, recentsButton, favButton, contactsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icon_create);
        themeManager = new ThemeManager(this);
        resources = themeManager.getResources();
        themeIconButton = findViewById(R.id.theme_icon_button);
        recentsButton = findViewById(R.id.recents_button);
        favButton = findViewById(R.id.fav_button);
        contactsButton = findViewById(R.id.contacts_button);
        themeIconButton.setOnClickListener(new ThemeIconShortcutClickListener(this));
        recentsButton.setOnClickListener(new RecentsShortcutClickListener(this));
        favButton.setOnClickListener(new FavShortcutClickListener(this));
        contactsButton.setOnClickListener(new ContactsShortcutClickListener(this));
        findViewById(R.id.icon_create_close).setOnClickListener(new IconCreateCloseListener(this));
    }

    /**
     * Broadcasts a launcher shortcut to Starting_Activity, as GroupShortcutAdapter.addShortcut
     * does; the shortcut's "GoTo" extra names the page it opens, its label is the button's text.
     */
    void addShortcut(View button, int resource, Bitmap image) {
        String name = ((TextView) button).getText().toString();
        Intent shortcutIntent = new Intent(getApplicationContext(), Starting_Activity.class);
        if (button == recentsButton) {
            shortcutIntent.putExtra("GoTo", "GoToRecents");
        } else if (button == favButton) {
            shortcutIntent.putExtra("GoTo", "GoToFavorites");
        } else if (button == contactsButton) {
            shortcutIntent.putExtra("GoTo", "GoToContacts");
        }
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        if (image != null && (image.getWidth() > 256 || image.getHeight() > 256)) {
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createScaledBitmap(image, 256, 256, true));
        } else {
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), resource));
        }
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(intent);
        Toast.makeText(this, "\"" + name + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
    }
}
