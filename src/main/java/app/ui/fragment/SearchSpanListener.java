package app.ui.fragment;

import com.app.speedo7.utils.StaggeredGridLayoutManager;

/**
 * Given to SearchFragment's StaggeredGridLayoutManager; it holds only that fragment.
 */
public class SearchSpanListener implements StaggeredGridLayoutManager.c_2 {
    public final SearchFragment searchFragment;

    public SearchSpanListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }
}
