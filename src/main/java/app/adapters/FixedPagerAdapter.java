package app.adapters;

import android.content.Context;

/**
 * c() returns the count fixed in the constructor.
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
}
