/*
 * Provides two tabs titled MONEY and COINS, holding a new UpcomingContestsFragment and a new
 * ChallengeFragment, built each time the pager asks for a page. State restore is wrapped so that
 * an exception from the base class does not propagate out of restoreState.
 */
package app.quiz.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quiz.ui.ChallengeFragment;
import app.quiz.ui.UpcomingContestsFragment;
import app.ui.fragment.ChatFragment;

public class WalletPagerAdapter extends FragmentStatePagerAdapter {
    public WalletPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        // The pager reads this count, so it requests only positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "MONEY";
        } else if (position == 1) {
            return "COINS";
        }
        return null;
    }

    // a failing state restore is only printed
    @Override
    public void restoreState(Parcelable p, ClassLoader cl) {
        try {
            super.restoreState(p, cl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Each request returns a new instance; the base class restores any state it saved
                // for this position onto it.
                return new UpcomingContestsFragment();
            case 1:
                return new ChallengeFragment();
        }
        return new ChatFragment();
    }
}
