/*
 * Supplies two tabs, titled "My Contest" and "All Contest", to a view pager and builds a fresh
 * fragment each time the pager asks for a page. Both tabs get a new MyChallengesFragment, and
 * positions other than 0 and 1 get a ChatFragment and a null title.
 */
package app.quiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.quiz.ui.MyChallengesFragment;
import app.ui.fragment.ChatFragment;

public class ContestPagerAdapter extends FragmentStatePagerAdapter {
    public ContestPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        // The pager reads this to know how many pages exist, so it requests only positions 0 and
        // 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "My Contest";
        } else if (position == 1) {
            return "All Contest";
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MyChallengesFragment();
            case 1:
                return new MyChallengesFragment();
        }
        return new ChatFragment();
    }
}
