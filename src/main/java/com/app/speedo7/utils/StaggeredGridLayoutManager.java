/*
 * Passes spanCount and orientation straight to androidx's StaggeredGridLayoutManager; everything
 * else, including the layout itself, is inherited unchanged.
 */
package com.app.speedo7.utils;

/**
 * androidx's StaggeredGridLayoutManager under the app's package, with the constructor its caller
 * (SearchFragment) uses: (lookup, spanCount, orientation). The lookup declares no members and is
 * not used by the layout.
 */
public class StaggeredGridLayoutManager extends androidx.recyclerview.widget.StaggeredGridLayoutManager {

    /**
     * Marker type of the lookup handed to the constructor (SearchSpanListener implements it).
     */
    public interface GridSpanLookup {
    }

    /**
     * lookup may be null, since nothing reads it.
     */
    public StaggeredGridLayoutManager(GridSpanLookup lookup, int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
