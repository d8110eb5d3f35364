/*
 * Robolectric tests with native graphics, so bitmaps hold real pixels. They cover logging in to
 * Facebook from the settings tab and syncing a contact's photo from a matching friend. Friends are
 * collected in a JSON array. openFriends writes that array as a graph response file and sets the
 * system property named by GraphRequest.FILE_PROPERTY to that file's path before building the
 * friend list. Background work is queued on a PausedExecutorService and driven by an idle, run,
 * idle sequence. tearDown removes both the executor override and the property so they don't reach
 * later tests.
 */
package call.love.pink.id.caller.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;

/** Facebook log-in from the settings tab, and a contact's photo taken from a matching friend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookTest {

    /**
     * Holds the friend pictures and the graph file, all deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * One executor per test instance, shared by every openFriends call and by the click that saves
     * the picture.
     */
    PausedExecutorService executor = new PausedExecutorService();
    ContentResolver resolver;
    /**
     * Grows with each friend call; each friend's id is its index at insertion, so ids run "0",
     * "1", "2" and so on.
     */
    JSONArray friends = new JSONArray();

    @Before
    public void setUp() {
        Providers.register();
        // Every test starts logged out, so only logIn can set a token.
        AccessToken.setCurrentAccessToken(null);
        // Committed before any activity is built, so the first screen created already sees
        // first_screen as false.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_screen", false).commit();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        System.clearProperty(GraphRequest.FILE_PROPERTY);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A friend whose picture is a local PNG file of one colour. */
    void friend(String name, String first, String last, int colour, boolean silhouette) throws Exception {
        File picture = folder.newFile();
        // A 40×40 single-colour PNG. Later tests identify which friend's picture was saved by its
        // colour at one pixel and by the saved width of 720.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Nests the picture as picture.data.url, a file URI, plus is_silhouette, alongside the
        // name fields and the id.
        friends.put(new JSONObject().put("name", name).put("first_name", first).put("last_name", last)
                .put("id", String.valueOf(friends.length()))
                .put("picture", new JSONObject().put("data", new JSONObject()
                        .put("url", picture.toURI().toString()).put("is_silhouette", silhouette))));
    }

    /** Opens the friend list that a contact's "sync photo" asked for, and waits for the matches. */
    ListOfFacebookFriend openFriends(Intent intent) throws Exception {
        File graph = folder.newFile();
        // The friends array is wrapped as friends.data before it is written.
        Files.write(graph.toPath(), new JSONObject().put("friends", new JSONObject().put("data", friends)).toString().getBytes());
        System.setProperty(GraphRequest.FILE_PROPERTY, graph.getPath());
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ListOfFacebookFriend screen = Robolectric.buildActivity(ListOfFacebookFriend.class, intent).setup().get();
        // The first idle lets the screen's startup queue its task, runAll runs it here, and the
        // second idle delivers the matches to the adapter; changing this order would leave the
        // list empty.
        idle();
        executor.runAll();
        idle();
        return screen;
    }

    /** Logs in from the settings tab's Facebook row (the providers start afresh); returns the log-in screen. */
    private static FacebookLoginClass logIn() {
        // Starts a fresh start screen on its settings tab and opens the Facebook row; the idle
        // lets the login flow post its results.
        FacebookLoginClass login = SettingsTest.open(SettingsTest.startOnSettingsTab(), R.id.facebook_sync, FacebookLoginClass.class);
        idle();
        return login;
    }

    /** Taps "sync photo" in the details of the first contact, once logged in; returns what it starts. */
    static Intent syncPhoto() {
        ContactDetailFragment details = ContactDetailTest.openDetails(new Intent());
        View sync = details.getView().findViewById(R.id.single_photo_sync);
        // The sync button must be visible before it is clicked.
        assertEquals(View.VISIBLE, sync.getVisibility());
        sync.performClick();
        // Returns the intent of the activity the click started, which callers pass to openFriends.
        return shadowOf(details.getActivity()).getNextStartedActivity();
    }

    static String shown(ListOfFacebookFriend screen) {
        StringBuilder names = new StringBuilder();
        for (HashMap<String, String> friend : screen.adapter.filteredFriends) {
            // Each shown friend is written as name, then ":ref" when a ref exists, then ";"; a
            // weak match comes out as "Alice Green:weak;".
            names.append(friend.get("facebook_name")).append(friend.get("ref") == null ? "" : ":" + friend.get("ref")).append(';');
        }
        return names.toString();
    }

    static void search(ListOfFacebookFriend screen, String text) throws Exception {
        // filteredFriends is compared by identity, so the loop waits for the filter to assign a
        // new list. It polls up to 100 times at 20 ms, about two seconds, idling each time, then
        // stops silently and leaves the check to the caller's assertions.
        Object before = screen.adapter.filteredFriends;
        screen.searchEditText.setText(text);
        for (int i = 0; i < 100 && screen.adapter.filteredFriends == before; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void settingsRowLogsIn() {
        FacebookLoginClass login = logIn();
        assertTrue(login.getSharedPreferences("facebook_pref", Context.MODE_PRIVATE).getBoolean("fb_login", false));
        assertNotNull(AccessToken.getCurrentAccessToken());
        assertTrue(login.isFinishing());
    }

    @Test
    public void contactDetailsSyncPhotoTakesAMatchingFriendsPicture() throws Exception {
        logIn();
        String id = "" + ContactsTest.addContact("Alice", "Pink", "5550101");
        // The silhouette Alice Pink (magenta) is expected to be left out. The red Alice Pink is
        // the strong match, Alice Green is a weak match on the given name alone, and Bob Pink
        // doesn't match at all.
        friend("Alice Pink", "Alice", "Pink", Color.MAGENTA, true);
        friend("Alice Green", "Alice", "Green", Color.GREEN, false);
        friend("Bob Pink", "Bob", "Pink", Color.BLUE, false);
        friend("Alice Pink", "Alice", "Pink", Color.RED, false);
        ListOfFacebookFriend screen = openFriends(syncPhoto());
        assertEquals("Alice Green:weak;Alice Pink:strong;", shown(screen));
        // Searching covers every friend, so Bob Pink shows up, without a ref.
        search(screen, "bob");
        assertEquals("Bob Pink;", shown(screen));
        search(screen, "");
        assertEquals("Alice Green:weak;Alice Pink:strong;", shown(screen));

        // Row 1 is the red Alice Pink; the click's background save runs through the idle, run,
        // idle sequence.
        screen.adapter.getView(1, null, screen.friendListView).performClick();
        idle();
        executor.runAll();
        idle();
        assertTrue(screen.isFinishing());
        // The saved photo is read from data15 of the photo-type data row belonging to this raw
        // contact.
        Cursor photo = resolver.query(ContactsContract.Data.CONTENT_URI, new String[]{"data15"},
                "raw_contact_id = ? AND mimetype = ?", new String[]{id, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}, null);
        assertTrue(photo.moveToFirst());
        byte[] png = photo.getBlob(0);
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The 40-pixel source is stored 720 wide, and a pixel taken from inside it must still be
        // red.
        assertEquals(720, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(10, 10));
    }

    @Test
    public void aPictureThatCannotBeReadClosesTheSavingDialog() throws Exception {
        logIn();
        ContactsTest.addContact("Alice", "Pink", "5550101");
        friend("Alice Pink", "Alice", "Pink", Color.RED, false);
        // Points the only friend's picture at a file that doesn't exist inside the temporary
        // folder.
        friends.getJSONObject(0).getJSONObject("picture").getJSONObject("data").put("url", folder.getRoot().toURI() + "gone.png");
        ListOfFacebookFriend screen = openFriends(syncPhoto());
        screen.adapter.getView(0, null, screen.friendListView).performClick();
        idle();
        executor.runAll();
        idle();
        // Even when the picture can't be read, the progress dialog is closed and the screen
        // finishes.
        assertFalse(screen.adapter.progressDialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void matchingRules() throws Exception {
        String id = "" + ContactsTest.addContact("Cathy", "Rose");
        friend("Cathy Rose", "C", "R", Color.RED, false);      // same display name: strong
        friend("C. Rose", "Cathy", "Rose", Color.RED, false);  // same given and family name: strong
        friend("Cathy Lee", "Cathy", "Lee", Color.RED, false); // same given name only: weak
        // Given and family names swapped match neither rule, so this friend doesn't appear.
        friend("Rose Cathy", "Rose", "Cathy", Color.RED, false);
        // Passes contact_id directly instead of going through the details screen.
        assertEquals("Cathy Rose:strong;C. Rose:strong;Cathy Lee:weak;", shown(openFriends(new Intent().putExtra("contact_id", id))));
        // An id matching no contact yields an empty list, yet the back button still finishes the
        // screen.
        ListOfFacebookFriend none = openFriends(new Intent().putExtra("contact_id", "not-a-contact"));
        assertEquals("", shown(none));
        none.findViewById(R.id.friend_back).performClick();
        assertTrue(none.isFinishing());
    }
}
