package app.ui.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Passes tab selection to CallsFragment's ViewPager through setCurrentItem. The other two
 * callbacks are left empty.
 */
public class TabSelectedListener implements TabLayout.d_2 {

    public final CallsFragment owner;

    public TabSelectedListener(CallsFragment c) { owner = c; }

    @Override
    public void c(TabLayout.g_2 tab) {
        owner.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void a(TabLayout.g_2 tab) {
    }

    @Override
    public void b(TabLayout.g_2 tab) {
    }
}
