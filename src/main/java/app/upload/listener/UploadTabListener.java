/*
 * Drives the upload screen's pager and header from its tab bar. Selecting a tab moves the
 * activity's pager to that tab's page, then shows or hides the spinner and next button and sets
 * the title according to the position. Reselecting and unselecting a tab change nothing on screen.
 */
package app.upload.listener;

import android.util.Log;
import android.view.View;

import com.app.speedo7.ui.activity.UploadActivity;
import com.google.android.material.tabs.TabLayout;

public class UploadTabListener implements TabLayout.OnTabSelectedListener {

    public final UploadActivity activity;

    public UploadTabListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // The pager moves here for every tab, and each branch below sets it again, so a tab past
        // position 2 ends on page 0.
        activity.viewPager.setCurrentItem(tab.getPosition());

        int positon = tab.getPosition();

        // Tab 0 shows the spinner and the next button but leaves the title as the last tab set it.
        if (positon == 0) {

            activity.spinner.setVisibility(View.VISIBLE);
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.viewPager.setCurrentItem(0);

        } else if (positon == 1) {
            // Tabs 1 and 2 hide both controls and each set their own title text.
            activity.spinner.setVisibility(View.GONE);
            activity.titleText.setText("Photo");
            activity.nextButton.setVisibility(View.GONE);
            activity.viewPager.setCurrentItem(1);


        } else if (positon == 2) {
            activity.spinner.setVisibility(View.GONE);
            activity.titleText.setText("Vedio");
            activity.nextButton.setVisibility(View.GONE);
            activity.viewPager.setCurrentItem(2);

        } else {

            // Any tab past position 2 falls back to page 0 with both controls shown, again keeping
            // the current title.
            activity.viewPager.setCurrentItem(0);
            Log.e("visible", "visible");

            activity.spinner.setVisibility(View.VISIBLE);
            activity.nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int positon = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
