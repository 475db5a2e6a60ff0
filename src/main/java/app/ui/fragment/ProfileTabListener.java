package app.ui.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the profile pager to tab.d from both the a and c callbacks; b does nothing.
 */
public class ProfileTabListener implements TabLayout.d_2 {
    public final ProfileFragment profileFragment;

    public ProfileTabListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void a(TabLayout.Tab tab) {
        profileFragment.profileViewPager.setCurrentItem(tab.d);
    }

    @Override
    public void c(TabLayout.Tab tab) {
        profileFragment.profileViewPager.setCurrentItem(tab.d);
    }

    @Override
    public void b(TabLayout.Tab tab) {
    }
}
