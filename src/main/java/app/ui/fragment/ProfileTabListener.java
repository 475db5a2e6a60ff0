package app.ui.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the profile pager to the tab's position on select and reselect; unselect does nothing.
 */
public class ProfileTabListener implements TabLayout.OnTabSelectedListener {
    public final ProfileFragment profileFragment;

    public ProfileTabListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        profileFragment.profileViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        profileFragment.profileViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
