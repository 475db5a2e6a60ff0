/*
 * Span lookup for SearchFragment's staggered grid that overrides nothing, so every lookup uses
 * GridSpanLookup's defaults.
 */
package app.ui.fragment;

import com.app.speedo7.utils.StaggeredGridLayoutManager;

public class SearchSpanListener implements StaggeredGridLayoutManager.GridSpanLookup {
    public final SearchFragment searchFragment;

    public SearchSpanListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }
}
