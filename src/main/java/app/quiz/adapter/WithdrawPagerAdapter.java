/*
 * Backs a two-tab pager with an EarningsFragment under MONEY and a UsedHistoryFragment under
 * COINS, building a fresh fragment each time the pager requests a page.
 */
package app.quiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quiz.ui.EarningsFragment;
import app.quiz.ui.UsedHistoryFragment;
import app.ui.fragment.ChatFragment;

public class WithdrawPagerAdapter extends FragmentStatePagerAdapter {
    public WithdrawPagerAdapter(FragmentManager fm) {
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
        } else if (position == 2) {
            return "Withdraw";
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Each call returns a new instance; FragmentStatePagerAdapter keeps the saved
                // state of pages it removes and hands it back to the rebuilt fragment.
                return new EarningsFragment();
            case 1:
                return new UsedHistoryFragment();
        }
        return new ChatFragment();
    }
}
