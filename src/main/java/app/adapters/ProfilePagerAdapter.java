/*
 * Supplies four profile pages to a ViewPager through FragmentStatePagerAdapter, which calls
 * getItem whenever it needs a page and gets a new fragment each time.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.fragment.ContactImageFragment;
import app.ui.fragment.GridImageFragment;
import app.ui.fragment.NotificationFragment;
import app.ui.fragment.UploadFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Four profile tabs. getCount() returns 4 to match positions 0 to 3, which are handled in both getPageTitle and getItem.
 */
public class ProfilePagerAdapter extends FragmentStatePagerAdapter{

    public ProfilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every tab title is an empty string, so the tabs get no text label from here, and
        // positions outside 0 to 3 get null.
        if (position == 0) {
            return "";
        }else if (position == 1){
            return "";

        }else if (position == 2){
            return "";
        }else if (position == 3){
            return "";
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 0 returns a GridImageFragment, 1 a ContactImageFragment, 2 a
        // NotificationFragment and 3 an UploadFragment, and any other position returns null.
        if (position == 0) {
            GridImageFragment gridFragment = new GridImageFragment();
            return gridFragment;
        }
        else if (position == 1) {
            ContactImageFragment contactImageFragment = new ContactImageFragment();
            return contactImageFragment;
        }
        else if (position == 2) {
            NotificationFragment notificationFragment = new NotificationFragment();
            return notificationFragment;
        }
        else if (position == 3) {
            UploadFragment uploadFragment = new UploadFragment();
            return uploadFragment;
        }


        return null;
    }

}
