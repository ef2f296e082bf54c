/*
 * onMeasure and onLayout share placeChildren, which walks the visible children in order and starts
 * a new row when one does not fit. During measuring it only computes the content bottom; during
 * layout it also positions each child. It reads measured sizes, so measureChildren must run first.
 */
package com.cynemex.cardealer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行布局：子视图从左到右排列，一行放不下时换到下一行
 */
public class AutoLinefeedLayout extends ViewGroup {

    public AutoLinefeedLayout(Context context) {
        super(context);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's specs before anything is placed, since
        // placeChildren reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // placeChildren returns the bottom of the last row, top padding included; bottom padding
        // is added here, and resolveSize applies an exact or at-most height limit.
        int height = placeChildren(width, false) + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren(r - l, true);
    }

    /**
     * 计算（layout 为 true 时同时摆放）子视图位置，返回内容底边
     */
    private int placeChildren(int width, boolean layout) {
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the child overflows and is not first on its row. For example, with
            // width 300, no padding and children 120 wide, the third starts at x=240, 240+120>300,
            // so it moves to the next row. A child wider than the row sits alone on its row
            // without leaving an empty one above it.
            if (x + w > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Adds the last row's height; with no visible children this is just the top padding.
        return y + lineHeight;
    }
}
