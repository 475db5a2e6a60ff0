/*
 * Keeps the follow screen's pager in step with its tabs: the selected tab's position becomes the
 * pager's current page, and reselect or unselect events do nothing.
 */
package app.ui.fragment;

import com.google.android.material.tabs.TabLayout;

public class FollowTabListener implements TabLayout.OnTabSelectedListener{

        private final NewFollowFragment fragment;
        public FollowTabListener(NewFollowFragment fragment) {this.fragment = fragment; }



        // Called when a tab is selected.
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            fragment.viewPager.setCurrentItem(tab.getPosition());

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

}
