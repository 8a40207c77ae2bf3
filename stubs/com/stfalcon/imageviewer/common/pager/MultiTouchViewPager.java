/*
 * Stand-in for the pager of the unserved full-screen image viewer library
 * (com.stfalcon.imageviewer): a plain ViewPager that keeps the last scroll state.
 */
package com.stfalcon.imageviewer.common.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {
    private int scrollState = SCROLL_STATE_IDLE;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    public boolean isIdle() {
        return scrollState == SCROLL_STATE_IDLE;
    }
}
