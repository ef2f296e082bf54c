/*
 * onScrollChanged is driven by StickyScrollView on every scroll, and onGlobalLayout by
 * StickyScrollViewGlobalLayoutListener after every layout pass. Both end by placing the sticky
 * view from the current scroll offset.
 */
package com.cynemex.cardealer.view.stickyscrollview;

import android.view.View;

/**
 * 吸顶视图（sticky）与占位视图（placeholder）同在滚动内容的顶层：
 * sticky 停在 placeholder 的位置，滚过该位置后停在可见区域顶端
 */
public class StickyScrollViewCallbacks {
    private View mSticky;
    private View mPlaceholder;
    private StickyScrollView mScrollView;

    public StickyScrollViewCallbacks(View sticky, View placeholder, StickyScrollView scrollView) {
        mSticky = sticky;
        mPlaceholder = placeholder;
        mScrollView = scrollView;
    }

    public void onScrollChanged(int scrollY) {
        // With the placeholder's top at 300, the view sits at 300 when scrolled to 100 and at 450
        // when scrolled to 450, which is the top of the visible area.
        mSticky.setTranslationY(Math.max(mPlaceholder.getTop(), scrollY));
    }

    /**
     * 布局变化后占位高度跟随吸顶视图，并按当前滚动位置重新摆放
     */
    void onGlobalLayout() {
        if (mPlaceholder.getHeight() != mSticky.getHeight()) {
            mPlaceholder.getLayoutParams().height = mSticky.getHeight();
            // The new layout fires the listener again; the heights then match, so the branch is
            // skipped.
            mPlaceholder.requestLayout();
        }
        onScrollChanged(mScrollView.getScrollY());
    }
}
