package app.adapters;

import android.content.Context;

/**
 * c() returns the count fixed in the constructor.
 */
public class FixedPagerAdapter extends b.m.b.w {

    public int count;

    public FixedPagerAdapter(Context applicationContext, b.m.b.r supportFragmentManager, int count) {
        super(supportFragmentManager);
        this.count = count;
    }

    @Override
    public int c() {
        return count;
    }
}
