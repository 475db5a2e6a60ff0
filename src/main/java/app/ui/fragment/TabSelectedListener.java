/*
 * Keeps CallsFragment's ViewPager on the page whose index equals the tapped tab's position,
 * reading owner.viewPager on each selection. Reselecting or leaving a tab does nothing.
 */
package app.ui.fragment;

import com.google.android.material.tabs.TabLayout;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final CallsFragment owner;

    public TabSelectedListener(CallsFragment owner) { this.owner = owner; }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        owner.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
