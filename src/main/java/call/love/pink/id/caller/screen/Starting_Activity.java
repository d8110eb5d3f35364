/*
 * Activity that builds the five page fragments in tab order and hands them to a ViewPager. The tab
 * views, the pager and the page list share one index order, so a tab's position is its page
 * number. At creation it also counts a launch through RateDialog, starts loading an interstitial
 * ad and may open the getting-started screen; on every resume it checks the rating prompt.
 */
package call.love.pink.id.caller.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a pager of the five tabs (0 favourites, 1 call log, 2 keypad, 3 contacts,
 * 4 settings) under a tab bar. When a page is selected its own hook repaints the tabs.
 */
public class Starting_Activity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, Runnable {
    /**
     * Static, so the pager can be reached without an instance; each onCreate replaces it.
     */
    static ViewPager pager;
    public static Object tracker;

    View favoritesTab, recentsTab, keypadTab, contactsTab, settingsTab;
    View[] tabs;
    View tabContainer;
    View animatedHint, hintLabel, hintBackground;
    NotificationHelper notificationHelper;
    RateDialog rateDialog;
    InterstitialAd interstitialAd;
    AdRequest interstitialAdRequest;
    /**
     * Same order as tabs; onPageSelected looks a page up here by its pager position.
     */
    final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starting_activity);
        favoritesTab = findViewById(R.id.favoritesTab);
        recentsTab = findViewById(R.id.recentsTab);
        keypadTab = findViewById(R.id.keypadTab);
        contactsTab = findViewById(R.id.contactsTab);
        // The fifth tab, settings, uses the view whose id is voicemailTab.
        settingsTab = findViewById(R.id.voicemailTab);
        tabContainer = findViewById(R.id.tabContainer);
        animatedHint = findViewById(R.id.animatedHint);
        hintLabel = findViewById(R.id.hintLabel);
        hintBackground = findViewById(R.id.hintBackground);
        tabs = new View[]{favoritesTab, recentsTab, keypadTab, contactsTab, settingsTab};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }

        notificationHelper = new NotificationHelper(this);
        // Building it counts this launch; no message is set here, so showIfDue in onResume returns
        // without showing anything.
        rateDialog = new RateDialog(this);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_start_id));
        interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);

        pages.add(new FavoritesFragment());

        pages.add(new CallLogTabFragment());

        pages.add(new DialpadFragment());

        pages.add(new ContactsHostFragment());

        pages.add(new SettingsFragment());

        pager = (ViewPager) findViewById(R.id.pager);
        // A limit of 4 keeps all five pages alive around the current one, so no page is destroyed
        // while switching tabs.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(new StartingPagerAdapter(getSupportFragmentManager(), pages));
        pager.addOnPageChangeListener(this);
        // Runs after setAdapter, so setCurrentItem has pages to move to.
        openPageFor(getIntent());
        // The first page's hook runs once the pager has built the pages.
        pager.post(this);

        // A missing first_screen counts as true, so the getting-started screen opens until false
        // is stored there.
        if (getSharedPreferences("preferences", MODE_PRIVATE).getBoolean("first_screen", true)) {
            startActivity(new Intent(this, Getting_start.class));
        }
    }

    /**
     * A contacts, recents or favourites shortcut opens its page; DIAL, with or without a number,
     * and a number to dial open the keypad.
     */
    void openPageFor(Intent intent) {
        // The GoTo extras are checked before the dial checks, so an intent carrying both opens the
        // named page; an intent that matches nothing leaves the pager where it is.
        if ("GoToContacts".equals(intent.getStringExtra("GoTo"))) {
            pager.setCurrentItem(3);
        } else if ("GoToRecents".equals(intent.getStringExtra("GoTo"))) {
            pager.setCurrentItem(1);
        } else if ("GoToFavorites".equals(intent.getStringExtra("GoTo"))) {
            pager.setCurrentItem(0);
        } else if (Intent.ACTION_DIAL.equals(intent.getAction())
                || (intent.getData() != null && "tel".equals(intent.getData().getScheme()))
                || intent.hasExtra("callbackno")) {
            pager.setCurrentItem(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so once all the conditions hold the prompt can appear when
        // returning to this screen.
        rateDialog.showIfDue();
    }

    @Override
    public void onClick(View v) {
        // A tab's index is its page index; a view that is not a tab changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                pager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Each page type repaints through its own method; FavoritesFragment has none, so selecting
        // page 0 repaints nothing.
        Fragment page = pages.get(position);
        if (page instanceof CallLogTabFragment) {
            ((CallLogTabFragment) page).applyTheme();
        }
        if (page instanceof DialpadFragment) {
            ((DialpadFragment) page).applyTabBackgrounds();
        }
        if (page instanceof ContactsHostFragment) {
            ((ContactsHostFragment) page).resetTabIcons();
        }
        if (page instanceof SettingsFragment) {
            ((SettingsFragment) page).applyTabBackgrounds();
        }
    }

    @Override
    public void run() {
        // Uses the pager's current item at the time it runs, so a page chosen by openPageFor gets
        // its hook too.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
