/*
 * Feeds three leaderboard tabs to a view pager: a LastGameFragment, an EmptyFragment and a
 * PlaceholderFragment, in that order. A fresh fragment is built on each request; positions outside
 * 0 to 2 fall back to a ChatFragment.
 */
package app.quiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quiz.ui.EmptyFragment;
import app.quiz.ui.LastGameFragment;
import app.quiz.ui.PlaceholderFragment;
import app.ui.fragment.ChatFragment;

public class LeaderboardPagerAdapter extends FragmentStatePagerAdapter {
    public LeaderboardPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "This Week";
        } else if (position == 1) {
            // Positions 1 and 2 both return "All Time", so the last two tabs show the same title.
            return "All Time";
        }else if (position == 2) {
            return "All Time";
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LastGameFragment();
            case 1:
                return new EmptyFragment();
            case 2:
                return new PlaceholderFragment();
        }
        return new ChatFragment();
    }
}
