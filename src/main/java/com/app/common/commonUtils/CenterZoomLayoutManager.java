package com.app.common.commonUtils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Scrolling and rescaling happen only in the horizontal case. Otherwise 0 is returned, so
        // none of dx is consumed.
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            // The scroll runs before the scaling loop, so the loop sees each child's new position.
            // Its result is returned unchanged.
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            // d0 is the distance at which shrinking stops. With a width of 1000, mid is 500 and d0 is
            // 450.
            float mid = getWidth() / 2.0f;
            float d0 = 0.9f * mid;


            for (int i = 0; i < getChildCount(); i++) {

                View child = getChildAt(i);
                float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
                // Clamping to d0 keeps scale between 0.85 and 1. A child 225 from mid with d0 =
                // 450 gets 1 - 0.15 × 0.5 = 0.925.
                float d1 = Math.min(d0, Math.abs(mid - childMid));

                // Children shrink down to 85% of their size as they move away from the center.
                float scale = 1f - ((1f - 0.85f) * (d1 - 0)) / (d0 - 0);

                child.setScaleX(scale);
                child.setScaleY(scale);

            }
            return scrolled;
        }
        return 0;

    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getOrientation() == RecyclerView.VERTICAL) {

            int scrolled = 0;

            if (getOrientation() != RecyclerView.HORIZONTAL)
                scrolled = super.scrollVerticallyBy(dy, recycler, state);


            // This uses the same rule as the horizontal pass, measured along the height.
            float mid = getHeight() / 2.0f;
            float d0 = 0.9f * mid;


            for (int i = 0; i < getChildCount(); i++) {

                View child = getChildAt(i);
                float childMid = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.0f;
                float d1 = Math.min(d0, Math.abs(mid - childMid));

                // Children shrink down to 85% of their size as they move away from the center.
                float scale = 1f - ((1f - 0.85f) * (d1 - 0)) / (d0 - 0);

                child.setScaleX(scale);
                child.setScaleY(scale);

            }


            return scrolled;
        }
        return 0;
    }

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
