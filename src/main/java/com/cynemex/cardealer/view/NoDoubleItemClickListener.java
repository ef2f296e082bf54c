/*
 * An item-click listener that forwards a click to onNoDoubleItemClick only when more than
 * Key.TIME_INTERVAL milliseconds of uptime have passed since the last forwarded click. Subclasses
 * implement that method instead of onItemClick.
 */
package com.cynemex.cardealer.view;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.cynemex.cardealer.constant.Key;

/**
 * 防止列表项被连续点击：间隔小于 Key.TIME_INTERVAL 的再次点击被忽略
 */
public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {
    private long mLastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long now = SystemClock.uptimeMillis();
        // Zero means no click has been forwarded yet, so the first click always passes. Later
        // clicks are timed from the last forwarded click, not the last attempt. With an interval
        // of 500, clicks at 1000, 1300 and 1600 forward only 1000 and 1600.
        if (mLastClickTime == 0 || now - mLastClickTime > Key.TIME_INTERVAL) {
            mLastClickTime = now;
            onNoDoubleItemClick(parent, view, position, id);
        }
    }

    public abstract void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id);
}
