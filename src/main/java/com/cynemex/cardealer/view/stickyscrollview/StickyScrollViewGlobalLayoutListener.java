/*
 * Forwards every global layout pass to StickyScrollViewCallbacks.onGlobalLayout. It only takes
 * effect once added to a view tree observer.
 */
package com.cynemex.cardealer.view.stickyscrollview;

import android.view.ViewTreeObserver;

/**
 * 每次布局完成后让吸顶视图回到正确位置
 */
public class StickyScrollViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private StickyScrollViewCallbacks mCallbacks;

    public StickyScrollViewGlobalLayoutListener(StickyScrollViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void onGlobalLayout() {
        mCallbacks.onGlobalLayout();
    }
}
