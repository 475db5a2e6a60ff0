package app.adapters;

import androidx.viewpager.widget.ViewPager;

/**
 * Ties one row's pager to its dots. onPageSelected hands the index to addDots; the rest do nothing.
 */
public class ExplorePageChangeListener implements ViewPager.OnPageChangeListener {
    public final ExploreAdapter adapter;
    public final ExploreAdapter.ExploreViewHolder holder;

    public ExplorePageChangeListener(ExploreAdapter adapter, ExploreAdapter.ExploreViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // Passes this holder's own dots array, so only this row's indicator changes.
        adapter.addDots(i, holder.dots, holder);

    }
}
