/*
 * Pads the items of a three-column grid so that positions follow a pattern repeating every 18
 * items, with some items pushed to one side of their cell. On each getItemOffsets call the
 * position is read from the view's layout params, the five fields are recomputed from it, one
 * branch chooses left and right padding, and the result goes onto the view through setPadding. The
 * fields act as shared scratch state between steps of that one call rather than memory kept across
 * calls.
 */
package app.data;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The counters below are worked out from each item's position in getItemOffsets, so the output
 * does not depend on the order in which positions arrive.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * The next position at which the first branch (left padding only) fires; reset on every call
     * to the start of the item's 9-item block plus 1.
     */
    public int nextLeftIndex = 1;
    /**
     * The next position at which the second branch (right padding only) fires; reset on every call
     * to the start of the item's 18-item block plus 2.
     */
    public int nextRightIndex = 2;
    /**
     * Base position for the side-switching check near the end of getItemOffsets; set together with
     * isLeftAligned.
     */
    public int patternIndex = 1;
    /**
     * Which side gets the spacing at the side-switching position; it is flipped whenever that
     * position is reached.
     */
    public boolean isLeftAligned = false;
    public int spacing;

    /**
     * The spacing is kept as given, and the item width below is always worked out for three
     * columns.
     */
    public GridSpacingDecoration(int spacing, int numColumns) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int leftPadding;
        int rightPadding;
        // Width left for one item after two gaps; with a 1080 px RecyclerView and spacing 12:
        // (1080 - 24) / 3 = 352.
        int itemWidth = (int) ((((float) recyclerView.getWidth()) - (((float) this.spacing) * 2)) / 3);
        // The extra space per column beyond the item width; continuing the example, 1080 / 3 - 352
        // = 8, and later spacing - 8 = 4.
        int firstSidePadding = (recyclerView.getWidth() / 3) - itemWidth;
        int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The counters are set from the position, so each item is padded as a pass from position 0
        // pads it, in whatever order the positions arrive (scrolling back up, a relayout).
        this.nextLeftIndex = index - index % 9 + 1;
        // Example for position 20: 20 % 9 = 2 gives nextLeftIndex 19, and 20 % 18 = 2 gives
        // nextRightIndex 20, so the second branch runs.
        this.nextRightIndex = index - index % 18 + 2;
        // True for the block offsets 2 to 9; for position 20 (offset 2) it is true, for position 1
        // (offset 1) false.
        this.isLeftAligned = index % 18 > 1 && index % 18 <= 9;
        // For position 20 this gives 18 + 1 = 19, so nextPatternIndex below becomes 19 + 8 = 27.
        this.patternIndex = index - index % 18 + (this.isLeftAligned ? 1 : -9);
        // Position 1 takes this branch (1 - 1 + 1 = 1), as do positions 10, 19, 28 and so on.
        if (this.nextLeftIndex == index || this.nextLeftIndex + 9 == index) {
            rect.top = this.spacing;
            rect.right = 0;
            rect.left = firstSidePadding;
            leftPadding = firstSidePadding;
            rightPadding = 0;
            this.nextLeftIndex += 9;
        } else if (this.nextRightIndex == index || this.nextRightIndex + 18 == index) {
            rect.top = this.spacing;
            rect.left = 0;
            rect.right = firstSidePadding;
            leftPadding = 0;
            rightPadding = firstSidePadding;
            this.nextRightIndex += 18;
        } else {
            // Only positions matched by neither counter reach this point; a multiple of 3 gets
            // right padding only, as position 0 does.
            if (index % 3 != 0) {
                if ((index + 1) % 3 == 0) {
                    rect.top = this.spacing;
                    rect.right = 0;
                    rect.left = firstSidePadding;
                    leftPadding = firstSidePadding;
                    rightPadding = 0;
                } else {
                    rect.top = this.spacing;
                    rect.left = this.spacing - firstSidePadding;
                    leftPadding = this.spacing - firstSidePadding;
                    if ((index + 2) % 3 == 0) {
                        rightPadding = leftPadding;
                    } else {
                        rightPadding = this.spacing / 2;
                    }
                    rect.right = rightPadding;
                }
            } else {
                rect.top = this.spacing;
                rect.left = 0;
                rect.right = firstSidePadding;
                leftPadding = 0;
                rightPadding = firstSidePadding;
            }
        }
        rect.bottom = 0;
        // Position 1 always enters the block below; other positions enter it only when they equal
        // this computed index.
        int nextPatternIndex = (this.isLeftAligned ? 8 : 10) + this.patternIndex;
        if (index == 1 || nextPatternIndex == index) {
            rect.top = this.spacing;
            if (this.isLeftAligned) {
                rect.left = 0;
                rect.right = this.spacing - firstSidePadding;
                rightPadding = this.spacing - firstSidePadding;
            } else {
                rect.left = this.spacing - firstSidePadding;
                rect.right = 0;
            }
            // Position 1 leaves patternIndex unchanged so that the base still comes from the
            // position.
            if (index > 1) {
                this.patternIndex = nextPatternIndex;
            }
            this.isLeftAligned = !this.isLeftAligned;
            leftPadding = rect.left;
        }
        rect.top = this.spacing + firstSidePadding + firstSidePadding + firstSidePadding;
        // The offsets end up zero; the spacing is applied as the view's padding instead.
        rect.bottom = 0;
        rect.top = 0;
        rect.right = 0;
        rect.left = 0;
        // Padding replaces whatever padding the view had before, so the recycled view keeps no
        // earlier values; the top gap always equals the spacing.
        view.setPadding(leftPadding, this.spacing, rightPadding, 0);
    }
}
