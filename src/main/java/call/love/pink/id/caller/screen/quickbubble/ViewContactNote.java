/*
 * Shows all saved notes for a contact whose numbers arrive in the starting intent. The numbers are
 * normalized and deduplicated, each gets its own NoteCursorAdapter over a database query, and a
 * MergeAdapter stacks them into one list that is hidden when no query returns rows. Theme strings,
 * colors and the background come from ThemeManager. When refreshNeeded is true, onResume closes
 * the old cursors and rebuilds every adapter; onDestroy closes the cursors and releases theme
 * data.
 */
package call.love.pink.id.caller.screen.quickbubble;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import call.love.pink.id.caller.screen.R;
import call.love.pink.id.caller.screen.CallScreenDatabase;
import call.love.pink.id.caller.screen.ThemeManager;

import com.commonsware.cwac.merge.MergeAdapter;

import java.util.ArrayList;

public class ViewContactNote extends Activity {

    TextView backButton;
    TextView addNoteButton;
    TextView addNoteLargeButton;
    TextView titleText;
    ListView notesList;
    CallScreenDatabase noteDatabase;
    /**
     * Normalized, duplicate-free numbers; onResume requeries from this list, so it must be set in
     * onCreate first.
     */
    ArrayList<String> numbers;
    MergeAdapter adapter;
    /**
     * The note adapters in the list, so their cursors can be closed when the list is rebuilt or
     * the activity is destroyed.
     */
    ArrayList<NoteCursorAdapter> noteAdapters = new ArrayList<NoteCursorAdapter>();
    ImageView backArrow;
    /**
     * When true, the next onResume requeries every number and rebuilds the list.
     */
    boolean refreshNeeded = false;
    /**
     * Becomes true once any number has at least one note; nothing in this class resets it to
     * false.
     */
    Boolean hasNotes = false;
    ThemeManager themeHelper;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_contact_note);

        backButton = (TextView) findViewById(R.id.backButton);
        addNoteButton = (TextView) findViewById(R.id.addNote);
        addNoteLargeButton = (TextView) findViewById(R.id.addNoteLarge);
        titleText = (TextView) findViewById(R.id.title_text);
        notesList = (ListView) findViewById(R.id.notes);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        noteDatabase = new CallScreenDatabase(this);
        themeHelper = new ThemeManager(this);
        resources = themeHelper.getResources();
        backButton.setText(themeHelper.getString("back", resources));
        backButton.setTextColor(themeHelper.getColor("common_text_title", resources));
        addNoteButton.setTextColor(themeHelper.getColor("common_text_title", resources));
        titleText.setTextColor(themeHelper.getColor("common_text_title",resources));
        titleText.setText(themeHelper.getString("note_field",resources));
        backArrow.setImageDrawable(themeHelper.getDrawable("arrowback",resources));
        Intent contactHelperIntent = getIntent();
        adapter = new MergeAdapter();

        // hasDrawable returns a Boolean that may be null, so three cases follow: a drawable, a
        // theme color, or the app's default color.
        Boolean isImage = themeHelper.hasDrawable("appbackground",resources);
        LinearLayout background = (LinearLayout)findViewById(R.id.mainbackground);
        // -999 marks that the theme defines no background
        int resource_int = -999;
        Drawable resource_drawable = null;

        if(isImage != null){
            if(isImage == true){
                resource_drawable = themeHelper.getDrawable("appbackground", resources);

                // Zero stops the -999 test below; if the drawable came back null, the background
                // color becomes 0.
                resource_int = 0;
            }else{
                resource_int = themeHelper.getColor("appbackground",resources);
            }
        }
        if((resource_drawable != null)){
            background.setBackground(resource_drawable);
        }else if((resource_int != -999)){
            background.setBackgroundColor(resource_int);
        }else{
            // Falls back to the app's own appbackground color when the theme gives neither a
            // drawable nor a color.
            background.setBackgroundColor(getResources().getColor(R.color.appbackground));
        }

        if(contactHelperIntent != null) {
            // The extras bundle is read without a null check, so the intent must carry a "numbers"
            // bundle holding an "all_number" string list.
            Bundle intentExtras = contactHelperIntent.getBundleExtra("numbers");
            numbers = intentExtras.getStringArrayList("all_number");
            numbers = normalizeNumbers(numbers);

            for (int i = 0; i < numbers.size(); i++) {
                String number = numbers.get(i);
                Cursor noteCursor = noteDatabase.queryContactByNumber(number);
                NoteCursorAdapter noteCursorAdapter = new NoteCursorAdapter(this, noteCursor, number);
                // Only notes decide visibility: numbers with no notes still add an empty adapter
                // to the merged list.
                if((noteCursor.getCount() > 0) && !hasNotes){
                    hasNotes = true;
                }
                adapter.addAdapter(noteCursorAdapter);
                noteAdapters.add(noteCursorAdapter);
            }
        }

        if(!hasNotes){
            notesList.setVisibility(View.GONE);
        }

        notesList.setAdapter(adapter);
        addNoteButton.setOnClickListener(new ContactNumberClickListener(this));
        backArrow.setOnClickListener(new BackButtonListener(this));
        addNoteLargeButton.setOnClickListener(new AddNoteLargeButtonListener(this));
        backButton.setOnClickListener(new BackPressListener(this));

    }

    /**
     * Removes spaces and separators from each number, keeping the first occurrence of each result
     * in its original order. Example: "12 34-56" and "123456" both become "123456", so the list
     * holds it once.
     */
    public ArrayList normalizeNumbers(ArrayList numbers){
        ArrayList normalizedList = new ArrayList();
        for(int i = 0; i < numbers.size(); i++){
            String number = (String)numbers.get(i);
            number = number.replace(" ","");
            number = PhoneNumberUtils.stripSeparators(number);
            if(!normalizedList.contains(number)){
                normalizedList.add(number);
            }
        }

        return normalizedList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(refreshNeeded){
            refreshNeeded = false;
            for (NoteCursorAdapter noteAdapter : noteAdapters) {
                // changeCursor(null) closes each adapter's old cursor before new ones are opened.
                noteAdapter.changeCursor(null);
            }
            noteAdapters.clear();
            // A fresh MergeAdapter is built because the old one still holds the adapters whose
            // cursors were just closed.
            adapter = new MergeAdapter();
            for(int i = 0; i < numbers.size(); i++){
                String number = numbers.get(i);
                Cursor noteCursor = noteDatabase.queryContactByNumber(number);
                NoteCursorAdapter noteCursorAdapter = new NoteCursorAdapter(this, noteCursor, number);
                adapter.addAdapter(noteCursorAdapter);
                noteAdapters.add(noteCursorAdapter);
                if((noteCursor.getCount() > 0) && !hasNotes){
                    hasNotes = true;
                }
            }
            notesList.setAdapter(adapter);
            // The list is only made visible here; if all notes are gone, it is not hidden again.
            if(hasNotes){
                notesList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the closing uses the hold and slide-out-right
        // animations.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);

    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Closes the notes' cursors, then drops theme resources and the background drawable so
        // they are not held after destruction. Any exception during teardown is ignored.
        try{
            for (NoteCursorAdapter noteAdapter : noteAdapters) {
                noteAdapter.changeCursor(null);
            }
            themeHelper.release();
            findViewById(R.id.mainbackground).setBackground(null);
            themeHelper = null;
            resources = null;
        }catch(Exception ex){

        }
    }
}
