/*
 * Backs a two-tab view pager with fixed tab titles, building a new leaderboard fragment each time
 * the pager requests a page. FragmentStatePagerAdapter saves the state of pages it removes and
 * hands it back when the page is rebuilt here.
 */
package app.quiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quiz.ui.LeaderboardTodayFragment;
import app.quiz.ui.MonthlyLeaderboardFragment;
import app.ui.fragment.ChatFragment;

/**
 * The MONEY and COINS tabs map to the today and monthly leaderboards. Positions past 1 get a
 * ChatFragment.
 */
public class RewardPagerAdapter extends FragmentStatePagerAdapter {
    public RewardPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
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

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LeaderboardTodayFragment();
            case 1:
                return new MonthlyLeaderboardFragment();
        }
        return new ChatFragment();
    }
}
