/*
 * A custom view that shows the vehicle exterior diagram at screen width, marks damage at
 * percentage positions and reports taps as percentages. onMeasure loads the diagram and fixes the
 * pixel size (right by down). onDraw scales the diagram into that box and draws a marker chosen by
 * damage degree at each Damage's percent position. onTouchEvent turns a finger lift inside any
 * Region's percent rectangle back into 0–100 coordinates for the BonnetClickListener. Both lists
 * come from the constructor and are iterated directly, so they must not be null, and drawing and
 * hit-testing rely on onMeasure having set right and down.
 */
package com.cynemex.cardealer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.cynemex.cardealer.result.Damage;
import com.cynemex.cardealer.result.Region;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.DamageDegreeImageUtil;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

/**
 * 车况-车辆外观图：按屏幕宽度画外观图，在百分比位置标出外观损伤，点击落在区域内时回传点击的百分比位置
 */
public class OutsideView extends View {
    private Context mContext;
    private Bitmap bitmapBg;
    /**
     * The measured width and height in pixels; every percent coordinate in drawing and hit-testing
     * is scaled against these two values.
     */
    private int right, down;
    private List<Region> mWgRegionList;
    private List<Damage> mDamageWGList;
    private BonnetClickListener mBonnetClickListener;
    private int mCircleSize = 80;    //标注图标边长

    public OutsideView(Context context, List<Region> wgRegionList, List<Damage> damageWGList) {
        super(context);
        mContext = context;
        mWgRegionList = wgRegionList;
        mDamageWGList = damageWGList;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bitmapBg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_outside);
        // 宽为屏幕宽，高按外观图比例
        right = CommonUtils.getScreenWidth(mContext);
        // The height keeps the diagram's aspect ratio. For example, a 1080-pixel screen and a
        // 600x400 diagram give down = 1080*400/600 = 720. The multiplication happens before the
        // integer division, so the result is truncated only once.
        down = right * bitmapBg.getHeight() / bitmapBg.getWidth();
        setMeasuredDimension(right, down);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmapBg, null, new Rect(0, 0, right, down), paint);
        for (Damage damage : mDamageWGList) {
            //按外观损伤程度选取标注图标
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    DamageDegreeImageUtil.degreeImage(damage.getDamageWG().getDamageDegree()));
            // A degree with no decodable marker image is skipped, and the remaining damages are
            // still drawn.
            if (bitmap == null) {
                continue;
            }
            // Damage coordinates are percentages of the view. For example, damageX 25 on a
            // 1080-wide view puts the marker centre at 270, and the marker is an mCircleSize
            // square centred on that point.
            int damageX = (int) (right * damage.getDamageX() / 100.0F);
            int damageY = (int) (down * damage.getDamageY() / 100.0F);
            canvas.drawBitmap(bitmap, null, new Rect(damageX - mCircleSize / 2, damageY - mCircleSize / 2,
                    damageX + mCircleSize / 2, damageY + mCircleSize / 2), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            float x = event.getX();
            float y = event.getY();
            for (Region region : mWgRegionList) {
                float left = right * region.getBlockX() / 100.0F;
                float top = down * region.getBlockY() / 100.0F;
                float blockRight = right * (region.getBlockX() + region.getBlockWeight()) / 100.0F;
                float blockBottom = down * (region.getBlockY() + region.getBlockHeight()) / 100.0F;
                // The edges are exclusive. Every region that contains the point fires the
                // listener, so a tap inside two overlapping regions is reported twice.
                if (x > left && x < blockRight && y > top && y < blockBottom && mBonnetClickListener != null) {
                    // Reports the tap position itself, not the region's, as a percentage of the
                    // view size. For example, x 540 on a 1080-wide view gives 50.
                    mBonnetClickListener.onBonnetClick(x / right * 100, y / down * 100);
                }
            }
        }
        // The view consumes every event, including ACTION_DOWN, which is what lets it receive the
        // later ACTION_UP.
        return true;
    }

    public interface BonnetClickListener {
        /**
         * 点击位置，范围为0-100
         */
        void onBonnetClick(float x, float y);
    }

    public void setOnBonnetClickListener(BonnetClickListener listener) {
        mBonnetClickListener = listener;
    }
}
