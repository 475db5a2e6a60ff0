package app.adapters;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragment.EmailFragment;
import app.ui.fragment.PhoneFragment;

/**
 * getCount() returns the count fixed in the constructor; the pages are the "Phone" and "Email"
 * tabs of Activity_Email_Phone.
 */
public class FixedPagerAdapter extends FragmentPagerAdapter {

    public int count;

    public FixedPagerAdapter(Context applicationContext, FragmentManager supportFragmentManager, int count) {
        super(supportFragmentManager);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PhoneFragment();
        }
        return new EmailFragment();
    }
}
