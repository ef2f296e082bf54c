/*
 * A vertical index strip of 27 labels, A to Z followed by #, with each label given an equal slice
 * of the view's height. Touching or dragging maps the finger's y to a slice, highlights that label
 * and reports it to the listener, but only when the slice changes. setTouchIndex lets the list
 * move the highlight without calling the listener back.
 */
package com.cynemex.cardealer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * 列表右侧的 A-Z 字母导航条，触摸到的字母高亮并回调
 */
public class WordsNavigation extends View {
    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The index of the highlighted label; -1 highlights nothing.
     */
    private int mTouchIndex = -1;
    private onWordsChangeListener mListener;

    public WordsNavigation(Context context) {
        super(context);
    }

    public WordsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) WORDS.length;
        // The text size is capped by both the width and the slice height, so each label fits its
        // slice in both directions.
        mPaint.setTextSize(Math.min(getWidth() * 0.6F, itemHeight * 0.8F));
        for (int i = 0; i < WORDS.length; i++) {
            mPaint.setColor(i == mTouchIndex ? Color.parseColor("#FF1E88E5") : Color.GRAY);
            float x = (getWidth() - mPaint.measureText(WORDS[i])) / 2;
            // For a 540-pixel strip at least 27 pixels wide, slices are 20 pixels and the text
            // size is 16, so label i's baseline sits at 20*i + 18.
            float y = itemHeight * i + (itemHeight + mPaint.getTextSize()) / 2;
            canvas.drawText(WORDS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, y 105 on a 540-pixel strip gives 105/540*27 = 5.25, which is index
                // 5 (F). The clamp keeps drags above or below the view on A or #.
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                index = Math.max(0, Math.min(WORDS.length - 1, index));
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    if (mListener != null) {
                        mListener.wordsChange(WORDS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // True for every action, so the down is consumed and the moves keep arriving.
        return true;
    }

    /**
     * 列表滚动时同步高亮当前分组的字母
     */
    public void setTouchIndex(String word) {
        // A word not in WORDS gives -1, which clears the highlight.
        int index = Arrays.asList(WORDS).indexOf(word);
        if (index != mTouchIndex) {
            mTouchIndex = index;
            invalidate();
        }
    }

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        mListener = listener;
    }

    public interface onWordsChangeListener {
        void wordsChange(String words);
    }
}
