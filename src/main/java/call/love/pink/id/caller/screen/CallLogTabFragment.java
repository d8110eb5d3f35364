/*
 * Hosts the call-log tab. onCreateView puts a RecentCallsFragment into viewfragmiss through the
 * activity's fragment manager, asks the notification listener by broadcast to read and clear
 * notifications, and themes every control from ThemeResourceManager. onResume shows the access
 * prompt while this package is not an enabled notification listener. applyTheme, called from
 * outside, sets the host activity's tab bar to the recents state. Because the child fragments live
 * in the activity's manager, onStop removes them when this fragment is removed, and onDestroy
 * releases the theme resources.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Call-log tab host. It puts RecentCallsFragment into viewfragmiss, themes the tab buttons, and
 * shows a prompt while notification access is not granted.
 */
public class CallLogTabFragment extends Fragment {

    /**
     * Tab buttons; their click listeners are given this fragment.
     */
    Button allButton;
    Button missedButton;

    TextView editText;
    TextView cancelText;



    LinearLayout allMissBorder;
    LinearLayout accessLayout;
    View divider;




    ImageView introImage;
    TextView introText;

    TextView askPermissionText;
    TextView tagNumberView;



    FrameLayout introFrame;
    RelativeLayout introLayout;

    /**
     * Theme resources from themeLoader, passed to every theme lookup and set to null in onDestroy.
     */
    Resources resources;
    ThemeResourceManager themeLoader;
    /**
     * Set only by showIntroOnce, to the "loadintro" preferences.
     */
    SharedPreferences prefs;



    FragmentManager fragmentManager;
    /**
     * Held so onStop can remove it from the activity's manager.
     */
    RecentCallsFragment recentFragment;
    /**
     * Removed in onStop only when non-null.
     */
    NotificationFragment missedFragment;


    /**
     * Reused: the add in onCreateView and the removal in onStop each begin a new transaction into
     * this field.
     */
    FragmentTransaction transaction;
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the
        // root.
        View rootView  =  inflater.inflate(R.layout.misscall_container, null);
        // Uses the activity's manager, not the child manager, so these fragments outlive this one
        // unless removed.
        fragmentManager = getActivity().getSupportFragmentManager();
        // A new RecentCallsFragment is made on every view creation, replacing any earlier one in
        // the container.
        recentFragment = new RecentCallsFragment();
        transaction = fragmentManager.beginTransaction();
        // Added through the activity's fragment manager, not the child manager. That is why onStop
        // removes it by hand.
        transaction.replace(R.id.viewfragmiss, recentFragment);
        // commitAllowingStateLoss avoids the exception after the state is saved, but the change
        // may be lost on restore.
        transaction.commitAllowingStateLoss();

        // Sends two commands to the notification listener receiver: read_notification, then
        // remove_own_notification.
        Intent readIntent = new Intent("call.love.pink.id.caller.screen.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
        readIntent.putExtra("command", "read_notification");
        // Two separate broadcasts with the same action, sent read first, then remove.
        getActivity().sendBroadcast(readIntent);

        Intent removeIntent = new Intent("call.love.pink.id.caller.screen.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
        removeIntent.putExtra("command", "remove_own_notification");
        getActivity().sendBroadcast(removeIntent);

        // Must run before every getColor, getDrawable and getString call below.
        themeLoader = new ThemeResourceManager(getActivity());
        // Every later lookup is given this Resources object along with the key name.
        resources = themeLoader.getResources();

        introLayout = (RelativeLayout) rootView.findViewById(R.id.intro_for_recent);
        introFrame = (FrameLayout) rootView.findViewById(R.id.frame_for_intro);
        introImage = (ImageView) rootView.findViewById(R.id.introimg);
        introText = (TextView) rootView.findViewById(R.id.introimg_txt);

        // Loads the font from assets again each time the view is created.
        Typeface typeface=Typeface.createFromAsset(getActivity().getAssets(),"fonts/spirit2.ttf");
        introText.setTypeface(typeface);

        divider =  rootView.findViewById(R.id.view1);
        divider.setBackgroundColor(themeLoader.getColor("divider_color",resources));

        tagNumberView = (TextView) rootView.findViewById(R.id.tag_number_view);
        tagNumberView.setTextColor(themeLoader.getColor("call_log_edit_btn_clr",resources));

        allMissBorder = (LinearLayout) rootView.findViewById(R.id.border_for_all_miss);
        allMissBorder.setBackground(themeLoader.getDrawable("button_all_misscall_border",resources));



        accessLayout = (LinearLayout) rootView.findViewById(R.id.checkaccess);

        askPermissionText = (TextView) rootView.findViewById(R.id.ask_permission);


        cancelText = (TextView) rootView.findViewById(R.id.calllog_btn_Cancel);

        editText = (TextView) rootView.findViewById(R.id.btn_edit);

        editText.setText(themeLoader.getString("edit_text",resources));
        editText.setTextColor(themeLoader.getColor("call_log_edit_btn_clr",resources));

        // Cancel starts hidden because edit mode is off when the view is created.
        cancelText.setVisibility(View.GONE);

        // Wire up widgets
        allButton = (Button) rootView.findViewById(R.id.allapps);
        allButton.setTextColor(themeLoader.getColor("all_color",resources));

        allButton.setBackground(themeLoader.getDrawable("button_all",resources));
        allButton.setText(themeLoader.getString("all_text",resources));
        allButton.setOnClickListener(new ShowAllListener(this));


        missedButton = (Button) rootView.findViewById(R.id.misscall);

        missedButton.setBackground(themeLoader.getDrawable("button_misscall",resources));
        missedButton.setTextColor(themeLoader.getColor("missed_call_color",resources));

        missedButton.setText(themeLoader.getString("missed_call_text", resources));
        missedButton.setOnClickListener(new MissedCallTabClickListener(this));


        // A null transformation shows the themed text as given instead of all caps.
        allButton.setTransformationMethod(null);
        missedButton.setTransformationMethod(null);

        // The tag number view opens the tagged-numbers list.
        tagNumberView.setOnClickListener(new TaggedNumbersClickListener(this));


        // Returned unattached; the fragment system adds it to the container.
        return rootView;
    }

    // Show intro image once
    private void showIntroOnce() {
        // Private and called only from applyTheme. The flag defaults to true, so the intro shows
        // on first run; afterwards false is stored and it never shows again.
        prefs = getActivity().getApplicationContext().getSharedPreferences(
                "loadintro", getActivity().MODE_PRIVATE);
        //show introLayout only once
        if (prefs.getBoolean("recent_intro", true)) {
            // Shown only here; nothing in this class hides it again.
            introLayout.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("recent_intro", false);
            // apply() writes in the background, and the in-memory value changes immediately.
            editor.apply();
        }
    }

    @Override
    public void onDestroyView() {
        // Views held in fields are not cleared here.
        super.onDestroyView();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs only when this fragment is being removed. The child fragments were added to the
        // activity's manager, so they are removed there along with this one.
        if(isRemoving()) {
            try {
                // A committed transaction cannot be reused, so a fresh one is begun.
                transaction = fragmentManager.beginTransaction();
                if (recentFragment != null) {
                    transaction.remove(recentFragment);
                }
                if (missedFragment != null) {
                    transaction.remove(missedFragment);
                }
                transaction.commitAllowingStateLoss();
                // Cleared so the committed transaction is not kept.
                transaction = null;
                // This fragment is removed in its own second transaction, through the same
                // activity manager.
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            catch (Exception e)
            {
                // Any failure, such as a missing activity, is only logged, and the stop goes on.
                Log.d("_!Error call_log"," = " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Drops the intro bitmap and theme resources. If the views were never created, the
            // exception is ignored.
            introImage.setImageBitmap(null);

            // The bitmap is dropped before the loader is released, and both fields are nulled
            // afterwards.
            themeLoader.release();
            themeLoader = null;
            resources = null;
        }
        catch (Exception e)
        {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt is hidden by default. It shows only when the enabled-listener setting exists
        // and lacks this package; a null setting leaves it hidden.
        accessLayout.setVisibility(View.GONE);
        // The setting is read twice: first checked for null, then searched for the package name.
        // For example, a list naming only other packages shows the prompt.
        if (Settings.Secure.getString(getActivity().getApplication().getContentResolver(), "enabled_notification_listeners") != null
                && !Settings.Secure.getString(getActivity().getApplication().getContentResolver(), "enabled_notification_listeners").contains(getActivity().getApplication().getPackageName())) {
            // Shown again on every resume while access is missing.
            accessLayout.setVisibility(View.VISIBLE);
            // The click listener is attached only when the prompt is shown.
            accessLayout.setOnClickListener(new NotificationSettingsClickListener(this));
        }
    }



    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Marks the recents tab selected, hides the splash and loading views, and sets the tab icons.
     * A host that is not Starting_Activity throws, and the catch swallows it.
     */
    void applyTheme(){
        // Everything runs inside one try, so a failure at any step silently skips all later steps.
        // For example, an error in the intro step leaves the tabs unchanged.
        try {
            // Runs first, so the intro flag is stored even when the host cast below fails.
            showIntroOnce();
            // Every host field below is read through this cast.
            Starting_Activity host = ((Starting_Activity) getActivity());
            // Detaches the hint's animation before hiding the hint and its background.
            host.animatedHint.setAnimation(null);
            host.animatedHint.setVisibility(View.GONE);
            host.hintBackground.setVisibility(View.GONE);

            // Refreshes only on API 18 and up, where notification listeners exist, and only when
            // this package is an enabled listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Settings.Secure.getString(getActivity().getApplication().getContentResolver(), "enabled_notification_listeners") != null && Settings.Secure.getString(getActivity().getApplication().getContentResolver(), "enabled_notification_listeners").contains(getActivity().getApplication().getPackageName()))
                ((Starting_Activity) getActivity()).notificationHelper.refresh();

            // Static TabState flags: recents is marked selected and missed cleared.
            TabState.recentTabSelected = true;
            TabState.missedTabSelected = false;
            // The tab bar is shown even if the refresh above was skipped.
            host.tabContainer.setVisibility(View.VISIBLE);

            // Only the recents tab gets its hover drawable; the others get their normal ones.
            host.keypadTab.setBackground(themeLoader.getDrawable("keypad", resources));
            host.recentsTab.setBackground(themeLoader.getDrawable("recentscallshover", resources));


            host.favoritesTab.setBackground(themeLoader.getDrawable("favorites", resources));
            host.contactsTab.setBackground(themeLoader.getDrawable("contacts", resources));
            host.settingsTab.setBackground(themeLoader.getDrawable("voicemailsettings", resources));


        } catch (Exception ignored){

        }

    }
}
