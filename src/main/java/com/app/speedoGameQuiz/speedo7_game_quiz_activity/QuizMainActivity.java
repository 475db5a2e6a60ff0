/*
 * Runs the quiz's main screen around one fragment container and a toolbar coin view. onCreate puts
 * the home fragment in the container only on a fresh start. The options menu is built from labels
 * read through PrefsHelper, and each item id leads either to another activity or to a fragment
 * swapped into the container with a back-stack entry. The coin view is fed from two places: the
 * home fragment pushes text through onMessage, and onResume reads the stored "user_coin" value and
 * watches for new writes until onPause.
 */
package com.app.speedoGameQuiz.speedo7_game_quiz_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.quiz.ui.OfferFragment;
import app.quiz.ui.ProfileFragment;
import app.quiz.ui.QuizHomeFragment;
import app.util.PrefsHelper;

import com.app.speedo7.R;

/**
 * The quiz's main screen. Hosts QuizHomeFragment in R.id.fragmentContainer, shows the coin balance
 * the home passes up (and the stored one when the screen resumes), and offers the menu whose labels
 * the splash stores in prefs under the "menu_..." keys.
 */
public class QuizMainActivity extends AppCompatActivity implements QuizHomeFragment.HostCallback {

    // Menu item ids are the positions in this array.
    public static final String[] MENU_KEYS = {"menu_profile", "menu_my_games", "menu_balance",
            "menu_kyc", "menu_refer_earn", "menu_more", "menu_language"};
    // Entries after the labelled ones: the notifications icon, the offer zone and support.
    public static final int MENU_NOTIFICATIONS = 7, MENU_OFFERS = 8, MENU_SUPPORT = 9;

    public PrefsHelper prefs = PrefsHelper.instance;
    /**
     * Set to this activity in onCreate; showStoredCoins and the menu read prefs through it, which
     * works because onCreate runs before onResume and before the menu is built.
     */
    public Context context;
    public Toolbar toolbar;
    public TextView coinBalance;
    public FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_main);
        context = this;
        toolbar = findViewById(R.id.toolbar);
        coinBalance = findViewById(R.id.coin_balance);
        setSupportActionBar(toolbar);
        fragmentManager = getSupportFragmentManager();

        // On a recreation the restored home fragment is kept.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The tag lets others look the home up with findFragmentByTag. With no back-stack
            // entry, Back from the home leaves the activity rather than emptying the container.
            transaction.replace(R.id.fragmentContainer, new QuizHomeFragment(), "QuizHomeFragment");
            transaction.commit();
        }
    }

    // Held in a field: the preferences keep their listeners only weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener coinWatcher = (stored, key) -> {
        // The listener is called for every key written to the file, and the key can be null when
        // the file is cleared; comparing from the literal keeps a null key from throwing.
        if ("user_coin".equals(key)) {
            showStoredCoins();
        }
    };

    /**
     * Shows the stored balance each time the screen comes back (after a spin, a video reward or a paid entry) and
     * whenever it is stored anew while the screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showStoredCoins();
        // Registered after the first read and removed in onPause, so a write made while another
        // screen is in front does not touch this view; the re-read on each resume picks up such
        // writes instead.
        getSharedPreferences("speedo7", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(coinWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration from onResume, so at most one registration is live at a time.
        getSharedPreferences("speedo7", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(coinWatcher);
    }

    private void showStoredCoins() {
        String coins = prefs.getPref(context, "user_coin");
        // A missing value leaves the view as it was, for instance with text passed in through
        // onMessage, rather than blanking it.
        if (coins != null) {
            coinBalance.setText(coins);
        }
    }

    @Override
    public void onMessage(String message) {
        // Called by the home fragment through HostCallback. The text is shown as given, and the
        // next resume or stored coin write replaces it with the stored value.
        coinBalance.setText(message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item's id and order both equal its index, so menu_profile becomes item 0 and
        // menu_language item 6; onOptionsItemSelected switches on these same numbers.
        for (int i = 0; i < MENU_KEYS.length; i++) {
            menu.add(Menu.NONE, i, i, prefs.getPref(context, MENU_KEYS[i]));
        }
        // Ids 7 to 9 follow the seven labelled items, so no two items share an id. This one is
        // always shown in the toolbar as the notification icon.
        menu.add(Menu.NONE, MENU_NOTIFICATIONS, MENU_NOTIFICATIONS, prefs.getPref(context, "lebel_my_notification"))
                .setIcon(R.drawable.notif2).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, MENU_OFFERS, MENU_OFFERS, R.string.menu_offer_zone);
        menu.add(Menu.NONE, MENU_SUPPORT, MENU_SUPPORT, R.string.menu_support);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids 0 and 8 swap the fragment inside this screen; every other id starts a separate
        // activity. For example, id 2 (menu_balance) opens WalletContainerActivity.
        switch (item.getItemId()) {
            case 0:
                showInContainer(new ProfileFragment(), "ProfileFragment");
                return true;
            case MENU_OFFERS:
                showInContainer(new OfferFragment(), "OfferFragment");
                return true;
            case MENU_NOTIFICATIONS:
                startActivity(new Intent(context, NotificationActivity.class));
                return true;
            case MENU_SUPPORT:
                startActivity(new Intent(context, SupportActivity.class));
                return true;
            case 1:
                startActivity(new Intent(context, ChallengeActivity.class));
                return true;
            case 2:
                startActivity(new Intent(context, WalletContainerActivity.class));
                return true;
            case 3:
                startActivity(new Intent(context, KYCModuleActivity.class));
                return true;
            case 4:
                startActivity(new Intent(context, ReferandEarnActivity.class));
                return true;
            case 5:
                startActivity(new Intent(context, MoreActivity.class));
                return true;
            case 6:
                startActivity(new Intent(context, ConfigActivity.class));
                return true;
            default:
                // Items of a hosted fragment's own menu (the profile's edit and logout).
                return super.onOptionsItemSelected(item);
        }
    }

    /** Puts a screen of the menu in the container; Back returns to the one before. */
    private void showInContainer(Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment, tag);
        // Every call pushes its own entry. Opening the profile and then the offers twice therefore
        // takes three Back presses to return to the home.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
