/*
 * Supplies the two call-list tabs: position 0 is an AllCallsFragment titled All, and position 1 is
 * a MissedCallsFragment titled Missed.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ui.fragment.AllCallsFragment;
import app.ui.fragment.MissedCallsFragment;
import app.ui.fragment.ChatFragment;

public class CallsPagerAdapter extends FragmentStatePagerAdapter {

    public CallsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        String title = null;
        if (position == 0) {
            title = "All";
        } else if (position == 1) {
            title = "Missed";
        }

        // Upper-cases the first letter and lower-cases the rest, so "Missed" becomes "M" + "issed"
        // and is unchanged.
        return title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AllCallsFragment();
            case 1:
                return new MissedCallsFragment();
            // Not reached while getCount returns 2; any other position falls back to a
            // ChatFragment.
            default:

                return new ChatFragment();
        }
    }
}
