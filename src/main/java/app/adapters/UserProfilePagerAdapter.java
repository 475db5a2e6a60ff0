/*
 * Pager adapter for a two-tab profile screen: tab 0 holds ContactGridFragment and tab 1 holds
 * ContactFragment, both with blank titles.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.fragment.ContactFragment;
import app.ui.fragment.ContactGridFragment;

/**
 * A simple ViewPagerAdapter, managing fragment which will be visible of taps
 */
public class UserProfilePagerAdapter extends FragmentStatePagerAdapter {

    public UserProfilePagerAdapter(FragmentManager supportFragmentManager) {
        // FragmentStatePagerAdapter may destroy fragments that leave the screen and keep only
        // their saved state, recreating them through getItem.
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        // Two pages. The title and fragment methods map only positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Both tab titles are empty strings. Any other position returns null.
        String title = null;

        switch (position) {
            case 0:
                // Empty titles leave both tabs without text.
                title = "";
                break;
            case 1:
                title = "";
                break;

        }
        return title;
    }

    @Override
    public Fragment getItem(int position) {

        // Stays null for any position outside 0 and 1; getCount keeps the pager from asking for
        // those.
        Fragment fragment = null;

        // Position 0 is the grid fragment and 1 the contact list. Each call creates a new
        // fragment.
        switch (position) {
            case 0:
                fragment = new ContactGridFragment();
                break;

            case 1:

                fragment = new ContactFragment();
                break;

        }
        return fragment;
    }
}
