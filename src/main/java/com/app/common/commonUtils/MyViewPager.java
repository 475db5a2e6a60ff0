/*
 * Slows page changes in a ViewPager: the constructor uses reflection to swap the pager's private
 * scroller for a SlowScroller, whose decelerating scroll ignores the requested duration. If the
 * field lookup or assignment throws, the stack trace is printed and the pager keeps its default
 * scroller.
 */
package com.app.common.commonUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        try {
            // Replace the pager's scroller so page changes run slower.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, new SlowScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class SlowScroller extends Scroller {
        public SlowScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Every page change, whether from a swipe or a setCurrentItem call, animates over a
            // fixed 1000 ms.
            super.startScroll(startX, startY, dx, dy, 1000);
        }
    }
}
