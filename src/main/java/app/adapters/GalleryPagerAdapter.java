/*
 * Supplies the pages of a three-tab capture screen to a ViewPager through
 * FragmentStatePagerAdapter, which asks getItem for a fragment when it needs a page and
 * getPageTitle for its tab label.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.fragment.CameraFragment;
import app.ui.fragment.GalleryFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Three capture tabs. getCount() returns 3 to match positions 0 to 2 in getPageTitle and getItem.
 */
public class GalleryPagerAdapter extends FragmentStatePagerAdapter{

    public GalleryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "GALLERY";
        }else if (position == 1){
            return "PHOTO";
        }else if (position == 2){
            return "VEDIO";
        }
        // A position outside 0 to 2 gets a null title.
        return null;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            // Each call builds a new fragment, and the state pager adapter keeps or restores the
            // pages itself.
            GalleryFragment galleryFragment = new GalleryFragment();
            return galleryFragment;
        }
        else if (position == 1) {
            CameraFragment cameraFragment = new CameraFragment();
            return cameraFragment;
        }
        else if (position == 2) {
            // Positions 1 and 2 both get a new CameraFragment, so the PHOTO and VEDIO tabs use the
            // same fragment type.
            CameraFragment cameraFragment = new CameraFragment();
            return cameraFragment;
        }

        return null;
    }
}
