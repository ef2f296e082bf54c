/*
 * An ImageView that paints a red count badge in its top-right corner over the image, using the
 * number passed to setNum. A count of zero or less paints nothing, and counts above 99 read "99+".
 */
package com.cynemex.cardealer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 右上角带未读数角标的图片，数量为 0 时不显示角标，超过 99 显示 99+
 */
public class NumImageView extends ImageView {
    private int mNum = 0;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumImageView(Context context) {
        super(context);
    }

    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNum(int num) {
        mNum = num;
        // Redraws so that the new count shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNum <= 0) {
            return;
        }
        // The radius is a quarter of the shorter side, so the circle touches the top and right
        // edges. For example, a 100x80 view gives radius 20, centred at (80, 20).
        float radius = Math.min(getWidth(), getHeight()) / 4F;
        float cx = getWidth() - radius;
        mPaint.setColor(Color.RED);
        canvas.drawCircle(cx, radius, radius, mPaint);
        String text = mNum > 99 ? "99+" : String.valueOf(mNum);
        mPaint.setColor(Color.WHITE);
        // The three-character "99+" is set at 0.8 of the radius and shorter counts at 1.2, so the
        // longer label takes less width.
        mPaint.setTextSize(radius * (text.length() > 2 ? 0.8F : 1.2F));
        // The text is centred horizontally on cx. Ascent is negative, so subtracting half of
        // descent plus ascent moves the baseline down by half the glyph height, which centres the
        // text on the circle's centre y.
        canvas.drawText(text, cx - mPaint.measureText(text) / 2, radius - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
