/*
 * Lays out RecyclerView items as tiles on a fixed grid and scrolls them vertically.
 * onLayoutChildren reruns computeBounds, which gives each adapter position a rectangle in content
 * coordinates and sets contentHeight. It then clamps scrollOffset against that height, and fill
 * attaches only the items whose rectangles meet the visible band. scrollVerticallyBy just moves
 * scrollOffset within bounds and calls fill again, so placement is worked out once per layout
 * pass, not once per scroll.
 */
package com.app.speedo7.ui.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical grid of square-ratio cells (columns and cell aspect ratio given to the constructor) in
 * which an item may cover span x span cells, as the lookup says. Items go, in adapter order, into
 * the first free place in reading order. Used by GridImageFragment: (lookup, 3 columns, ratio 1).
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Says how many cells per side an item covers. GridImageFragment passes an empty subclass, so
     * the default applies: a 2 x 2 tile at positions 0 and 10 of every 18 (left, then right),
     * 1 x 1 elsewhere.
     */
    public interface GridSpanLookup {
        default int getSpanSize(int position) {
            return (position % 18 == 0 || position % 18 == 10) ? 2 : 1;
        }
    }

    private final GridSpanLookup spanLookup;
    private final int columns;
    private final float cellAspectRatio;

    /** Cell bounds (in content coordinates, without padding) of each item, in adapter order. */
    private final List<Rect> itemBounds = new ArrayList<>();
    /**
     * Height of all placed rows in pixels; maxScroll subtracts the visible height from it.
     */
    private int contentHeight;
    /**
     * Pixels scrolled from the top of the content, kept between 0 and maxScroll by both callers.
     */
    private int scrollOffset;

    public SpannedGridLayoutManager(GridSpanLookup spanLookup, int columns, float cellAspectRatio) {
        this.spanLookup = spanLookup;
        this.columns = columns;
        this.cellAspectRatio = cellAspectRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        // Clearing this state keeps a later non-empty layout from using stale bounds or an old
        // offset.
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            itemBounds.clear();
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        computeBounds(itemCount);
        // Clamped after recomputing because fewer items or a taller view can shrink maxScroll
        // below the old offset.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        // With offset 900, dy 300 and maxScroll 1000, target is 1000 and the method returns 200,
        // telling RecyclerView that only 200 pixels were consumed.
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScroll()));
        int scrolled = target - scrollOffset;
        scrollOffset = target;
        fill(recycler);
        return scrolled;
    }

    private int maxScroll() {
        // The visible height excludes padding; content shorter than the view gives 0, so nothing
        // scrolls.
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    /** Places every item in the first free span x span block, row by row. */
    private void computeBounds(int itemCount) {
        itemBounds.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer division drops the remainder: width 1080 with 3 columns gives 360-pixel cells,
        // and ratio 1 makes them 360 high.
        int cellWidth = width / columns;
        int cellHeight = Math.round(cellWidth / cellAspectRatio);
        List<boolean[]> taken = new ArrayList<>();
        int rows = 0;
        int searchRow = 0;
        for (int position = 0; position < itemCount; position++) {
            // Clamping to 1..columns means any item fits in an empty row, so the search loop below
            // always ends.
            int span = Math.max(1, Math.min(columns, spanLookup.getSpanSize(position)));
            // Starting at searchRow skips only the leading full rows, so a 1 x 1 item can still
            // fill a hole beside a 2 x 2 tile further down.
            int row = searchRow;
            int col;
            while (true) {
                // Traced with the default lookup and 3 columns: position 0 takes rows 0–1 and
                // columns 0–1, position 1 gets row 0 column 2, position 2 gets row 1 column 2, and
                // position 3 starts row 2.
                col = freeColumn(taken, row, span);
                if (col >= 0) {
                    break;
                }
                row++;
            }
            for (int r = row; r < row + span; r++) {
                while (taken.size() <= r) {
                    taken.add(new boolean[columns]);
                }
                for (int c = col; c < col + span; c++) {
                    taken.get(r)[c] = true;
                }
            }
            // Lowest occupied row plus one; contentHeight is derived from this below.
            rows = Math.max(rows, row + span);
            // Rows that are full never take an item again.
            while (searchRow < taken.size() && isFull(taken.get(searchRow))) {
                searchRow++;
            }
            itemBounds.add(new Rect(col * cellWidth, row * cellHeight,
                    (col + span) * cellWidth, (row + span) * cellHeight));
        }
        contentHeight = rows * cellHeight;
    }

    private int freeColumn(List<boolean[]> taken, int row, int span) {
        for (int col = 0; col + span <= columns; col++) {
            boolean free = true;
            for (int r = row; r < row + span && free; r++) {
                // Rows not yet allocated hold nothing, so they count as free.
                if (r >= taken.size()) {
                    continue;
                }
                for (int c = col; c < col + span; c++) {
                    if (taken.get(r)[c]) {
                        free = false;
                        break;
                    }
                }
            }
            if (free) {
                return col;
            }
        }
        return -1;
    }

    private boolean isFull(boolean[] row) {
        for (boolean cell : row) {
            if (!cell) {
                return false;
            }
        }
        return true;
    }

    /** Lays out the items that meet the visible band and recycles the rest. */
    private void fill(RecyclerView.Recycler recycler) {
        // Detaching every child first lets getViewForPosition reuse the scrapped views for items
        // that are still on screen.
        detachAndScrapAttachedViews(recycler);
        int top = scrollOffset;
        int bottom = scrollOffset + getHeight() - getPaddingTop() - getPaddingBottom();
        Rect insets = new Rect();
        for (int position = 0; position < itemBounds.size(); position++) {
            Rect bounds = itemBounds.get(position);
            // Only items at least partly inside the band from top up to bottom are laid out.
            if (bounds.bottom <= top || bounds.top >= bottom) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            calculateItemDecorationsForChild(child, insets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Decoration insets and margins come out of the cell, so the view is measured to what
            // remains; Math.max keeps the size from going negative.
            int childWidth = bounds.width() - insets.left - insets.right - lp.leftMargin - lp.rightMargin;
            int childHeight = bounds.height() - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin;
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + bounds.left;
            // Converts from content to view coordinates by adding padding and subtracting the
            // scroll.
            int childTop = getPaddingTop() + bounds.top - scrollOffset;
            layoutDecoratedWithMargins(child, left, childTop,
                    left + bounds.width(), childTop + bounds.height());
        }
        // Views scrapped above and not reused are off screen now.
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        for (int i = scrap.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrap.get(i).itemView);
        }
    }
}
