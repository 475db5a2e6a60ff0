/*
 * Records the ViewPager page the user settles on into the home fragment's currentPosItem and
 * ignores all scroll events.
 */
package app.quiz.ui;

import androidx.viewpager.widget.ViewPager;

public class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final QuizHomeFragment fragment;

    public CategoryPageChangeListener(QuizHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a final selection updates the fragment, so currentPosItem always holds a whole page
        // index and never a mid-scroll offset.
        this.fragment.currentPosItem = position;
    }
}
