/*
 * A ViewPager that swallows IllegalArgumentException from both touch entry points of the base
 * class. When a multi-touch gesture trips the pager's pointer handling, only that one event is
 * dropped instead of the exception reaching the caller.
 */
package com.cynemex.cardealer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片缩放时多点触控会让 ViewPager 抛出 IllegalArgumentException（pointerIndex out of range），这里吞掉该异常
 */
public class MultiTouchViewPager extends ViewPager {

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // Returning false reports this event as unhandled; the next event is dispatched to the
            // pager as usual.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // Returning false means the event is not intercepted, so it goes on to the child
            // views.
            return false;
        }
    }
}
