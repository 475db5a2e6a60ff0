package app.upload.listener;

import com.app.speedo7.ui.activity.Activity_Email_Phone;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the activity's pager in step with the tab bar. Reselecting and selecting a tab both move
 * it to the tab's position, and unselecting does nothing.
 */
public class EmailPhoneTabListener implements TabLayout.OnTabSelectedListener{

    public final Activity_Email_Phone activity;

    public EmailPhoneTabListener(Activity_Email_Phone activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }
}
