/*
 * Lets the user place launcher shortcuts. Each button gets its own listener built with this
 * activity. addShortcut turns a button into a shortcut to Starting_Activity, and which button it
 * is chooses the page that shortcut opens. The theme manager and its resources are loaded once in
 * onCreate.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
        // themeManager and resources are set before any listener is attached, so they are ready
        // for the first click.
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
     * Adds a launcher shortcut to Starting_Activity through GroupShortcutAdapter.addShortcut; the
     * shortcut's "GoTo" extra names the page it opens, its label is the button's text.
     */
    void addShortcut(View button, int resource, Bitmap image) {
        Intent shortcutIntent = new Intent(getApplicationContext(), Starting_Activity.class);
        // Buttons are matched by reference to the fields set in onCreate. favButton gives
        // GoTo=GoToFavorites, while themeIconButton or any other view matches none, so its
        // shortcut carries no GoTo extra.
        if (button == recentsButton) {
            shortcutIntent.putExtra("GoTo", "GoToRecents");
        } else if (button == favButton) {
            shortcutIntent.putExtra("GoTo", "GoToFavorites");
        } else if (button == contactsButton) {
            shortcutIntent.putExtra("GoTo", "GoToContacts");
        }
        // The label is the button's text, so button must be a TextView; any other view throws
        // ClassCastException.
        GroupShortcutAdapter.addShortcut(this, shortcutIntent, ((TextView) button).getText().toString(), resource, image);
    }
}
