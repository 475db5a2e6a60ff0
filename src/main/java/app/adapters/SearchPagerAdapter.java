package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.fragment.AccountSearchFragment;
import app.ui.fragment.HashtagFragment;
import app.ui.fragment.PlaceFragment;
import app.ui.fragment.TopNewFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Four search tabs. getCount() returns 4 to match positions 0 to 3 in getPageTitle and getItem.
 */
public class SearchPagerAdapter extends FragmentStatePagerAdapter{

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles run in the order TOP, ACCOUNTS, TAG, PLACES, and that order must match the
        // fragments returned by getItem.
        if (position == 0) {
            return "TOP";
        }else if (position == 1){
            return "ACCOUNTS";
        }else if (position == 2){
            return "TAG";
        }else if (position == 3){
            return "PLACES";
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {

        // Builds a new fragment on each call, and positions outside 0 to 3 give null.
        if (position == 0) {
            TopNewFragment topFragment = new TopNewFragment();
            return topFragment;
        }
        else if (position == 1) {
            AccountSearchFragment accountFragment = new AccountSearchFragment();
            return accountFragment;
        }
        else if (position == 2) {
            HashtagFragment tagFragment = new HashtagFragment();
            return tagFragment;
        }
        else if (position == 3) {
            PlaceFragment placeFragment = new PlaceFragment();
            return placeFragment;
        }

        return null;
    }
}
