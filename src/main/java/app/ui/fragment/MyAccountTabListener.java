package app.ui.fragment;

import android.content.Intent;

import com.app.speedo7.ui.activity.UploadActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps MyAccountFragment's pager in step with the chosen tab. It reads the fragment's public
 * viewPager, so it must only be built after onCreateView has set that field.
 */
public class MyAccountTabListener implements TabLayout.OnTabSelectedListener{

    private final MyAccountFragment fragment;

    public MyAccountTabListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    // Called when a tab is selected; the fourth tab opens the upload screen.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position goes to setCurrentItem, so it must match the pager's page order. A value
        // of 3 also starts UploadActivity.
        fragment.viewPager.setCurrentItem(tab.getPosition());
        if(tab.getPosition() == 3){
            Intent uploadIntent = new Intent(fragment.getActivity(), UploadActivity.class);
            fragment.startActivity(uploadIntent);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
