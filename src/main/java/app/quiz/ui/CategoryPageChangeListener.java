package app.quiz.ui;

import androidx.viewpager.widget.ViewPager;

public class CategoryPageChangeListener implements ViewPager.i_2 {
    public final QuizHomeFragment fragment;

    public CategoryPageChangeListener(QuizHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void c(int position) {
        this.fragment.bannerIndex = position;
    }
}
