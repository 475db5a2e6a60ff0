package app.ui.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps NewFollowFragment's pager on the selected tab. The other two callbacks do nothing.
 */
public class FollowTabListener implements TabLayout.d_2{

        private final NewFollowFragment fragment;
        public FollowTabListener(NewFollowFragment fragment) {this.fragment = fragment; }



        // Called when a tab is selected.
        @Override
        public void c(TabLayout.g_2 tab) {

            // Needs fragment.viewPager already set by onCreateView.
            fragment.viewPager.setCurrentItem(tab.d);

        }

        @Override
        public void a(TabLayout.g_2 tab) {

        }

        @Override
        public void b(TabLayout.g_2 tab) {

        }

}
