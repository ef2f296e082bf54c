/*
 * A horizontal scroller for a list row whose content holds a delete button with id
 * item_sliding_delete. On release it snaps either fully open, scrolled by that button's width, or
 * shut. The listener hears every down and move, so a host can close another open row, and it is
 * told when this row opens. closeMenu shuts the row from outside. Each layout change re-reads the
 * button width and resets the row to closed.
 */
package com.cynemex.cardealer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.cynemex.cardealer.ycwcardealer.R;

/**
 * 左滑显示删除按钮（item_sliding_delete）的列表项，滑过按钮一半宽度即展开
 */
public class SlidingButtonView extends HorizontalScrollView {
    private View mDeleteView;
    /**
     * The width of the delete button, which is the full open scroll distance. It is refreshed on
     * every changed layout.
     */
    private int mScrollWidth;
    private boolean mIsOpen = false;
    private IonSlidingButtonListener mIonSlidingButtonListener;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            if (mDeleteView == null) {
                // The button is looked up once and cached. The row's layout must contain
                // item_sliding_delete, or the width read below hits a null view.
                mDeleteView = findViewById(R.id.item_sliding_delete);
            }
            mScrollWidth = mDeleteView.getWidth();
            // A row that has been laid out again always starts closed, matching mIsOpen.
            scrollTo(0, 0);
            mIsOpen = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollX();
                // Returning without calling super keeps the base scroller's own release handling
                // from running, so changeScrollX alone decides the final position.
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 松手时按滑动距离决定展开或收起
     */
    private void changeScrollX() {
        // With a 200-pixel button, releasing at scrollX 100 or more opens the row to 200, and
        // releasing at 99 closes it to 0.
        if (getScrollX() >= mScrollWidth / 2) {
            smoothScrollTo(mScrollWidth, 0);
            mIsOpen = true;
            if (mIonSlidingButtonListener != null) {
                mIonSlidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            mIsOpen = false;
        }
    }

    public void closeMenu() {
        // Already closed: no scroll is started.
        if (!mIsOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        mIsOpen = false;
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
