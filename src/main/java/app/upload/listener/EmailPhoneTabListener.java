package app.upload.listener;

import com.app.speedo7.ui.activity.Activity_Email_Phone;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the activity's pager in step with the tab bar. Callbacks a and c both move it to tab.d,
 * and b does nothing.
 */
public class EmailPhoneTabListener implements TabLayout.d_2{

    public final Activity_Email_Phone activity;

    public EmailPhoneTabListener(Activity_Email_Phone activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        activity.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void b(TabLayout.g_2 tab) {
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        activity.viewPager.setCurrentItem(tab.d);
    }
}
