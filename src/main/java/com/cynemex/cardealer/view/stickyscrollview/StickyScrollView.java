/*
 * A ScrollView that keeps a list of StickyScrollViewCallbacks. After the base class handles a
 * scroll, it passes the new vertical offset to each of them in the order they were added.
 */
package com.cynemex.cardealer.view.stickyscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动时通知各 StickyScrollViewCallbacks，使其中的视图吸顶
 */
public class StickyScrollView extends ScrollView {
    private List<StickyScrollViewCallbacks> mCallbacks = new ArrayList<>();

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallbacks(StickyScrollViewCallbacks callbacks) {
        // Duplicates are not filtered, so an object added twice is notified twice.
        mCallbacks.add(callbacks);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (StickyScrollViewCallbacks callbacks : mCallbacks) {
            callbacks.onScrollChanged(t);
        }
    }
}
