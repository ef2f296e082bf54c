/*
 * Draws a background image scaled to the full screen width, overlays one marker icon per damage
 * entry at percentage coordinates, and reports taps that land inside region blocks to a listener,
 * also as percentages. onMeasure loads the image and fixes the drawing bounds (left, top, right,
 * down). onDraw and onTouchEvent both convert percentages to pixels against those bounds, so they
 * rely on measurement having run first. setPoint replaces the damage entries in place and asks for
 * a redraw.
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
import com.cynemex.cardealer.util.LogUtil;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class InsideView extends View {
    private static final String TAG = "InsideView";
    private List<Integer> mXPositionList, mYPositionList;
    private Context mContext;
    /**
     * Pixel bounds of the drawn background, set in onMeasure; right is the drawn width and down
     * the drawn height, because left and top stay 0.
     */
    private int left, top, right, down;
    private Bitmap bitmapBg;
    private int screenWidth, screenHeight;
    private List<Region> mWgRegionList;
    private List<Damage> mDamageWGList;
    private BonnetClickListener mBonnetClickListener;
    /**
     * Each marker is drawn as a square of this side centred on its damage point, so it reaches 40
     * px in each direction.
     */
    private int mCircleSize = 80;    //标注圆圈直径

    /**
     * The region list is kept by reference, so later changes the caller makes to it affect which
     * taps are reported.
     */
    public InsideView(Context context, List<Region> wgRegionList) {
        super(context);
        mContext = context;
        mWgRegionList = wgRegionList;
    }

    /**
     * The damage list is kept by reference; setPoint clears and refills this same list object, so
     * the caller's list changes with it.
     */
    public InsideView(Context context, List<Region> wgRegionList, List<Damage> damageWGList) {
        super(context);
        mContext = context;
        mWgRegionList = wgRegionList;
        mDamageWGList = damageWGList;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The background is decoded here because its aspect ratio decides the view's height.
        bitmapBg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_inside);
        int imageWidth = bitmapBg.getWidth();
        int imageHeight = bitmapBg.getHeight();

        screenWidth = CommonUtils.getScreenWidth(mContext);
        screenHeight = CommonUtils.getScreenHeight(mContext);

        left = 0;
        top = 0;
        right = screenWidth;
        // The height keeps the image's aspect ratio at full screen width: a 400x300 image on a
        // 1080 px screen gives 1080*300/400 = 810. Multiplying before dividing keeps integer
        // truncation to one step.
        down = screenWidth * imageHeight / imageWidth;
        // The parent's measure specs are not used for the size; the view is always screen width by
        // scaled height.
        setMeasuredDimension(screenWidth, down);
    }

    /**
     * 绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        // A null source rect draws the whole bitmap, stretched into the bounds computed in
        // onMeasure.
        canvas.drawBitmap(bitmapBg, null, new Rect(left, top, right, down), paint);
        // Declared outside the loop, so the switch below reassigns it for each damage entry by its
        // degree string.
        Bitmap mBitmap = null;
        for (Damage damage : mDamageWGList) {
            //按损伤程度选取标注图标
            switch (damage.getDamageNS().getDamageDegree()) {
                case "s":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.s);
                    break;
                case "c":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.c);
                    break;
                case "d0":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.d0);
                    break;
                case "d1":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.d1);
                    break;
                case "d2":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.d2);
                    break;
                case "d3":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.d3);
                    break;
                case "f":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.f);
                    break;
                case "ds":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ds);
                    break;
                case "r0":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.r0);
                    break;
                case "r1":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.r1);
                    break;
                case "r2":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.r2);
                    break;
                case "r3":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.r3);
                    break;
                case "s0":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.s0);
                    break;
                case "s1":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.s1);
                    break;
                case "s2":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.s2);
                    break;
                case "s3":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.s3);
                    break;
                case "p0":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.p0);
                    break;
                case "p1":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.p1);
                    break;
                case "p2":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.p2);
                    break;
                case "p3":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.p3);
                    break;
                case "o1":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.o1);
                    break;
                case "o2":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.o2);
                    break;
                case "ps0":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ps0);
                    break;
                case "ps1":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ps1);
                    break;
                case "ps2":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ps2);
                    break;
                case "ps3":
                    mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ps3);
                    break;
            }

            //缺陷实际坐标
            int damageX = (int) (left + (right - left) * damage.getDamageX() / 100.0F); //取整数会有偏差
            // Damage coordinates are percentages of the drawn width and height: damageX 50 on
            // width 1080 gives 540, and damageY 25 on height 810 gives 202.5, truncated to 202.
            int damageY = (int) (down * damage.getDamageY() / 100.0F);
            // For the point (540, 202) with size 80 this gives Rect(500, 162, 580, 242), so the
            // icon is centred on the point.
            Rect drawRect = new Rect(damageX - mCircleSize / 2, damageY - mCircleSize / 2, damageX + mCircleSize / 2, damageY + mCircleSize / 2);
            canvas.drawBitmap(mBitmap, null, drawRect, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is handled. Returning true for every event, including ACTION_DOWN,
        // keeps the rest of the gesture coming to this view, so the UP event arrives.
        if (MotionEvent.ACTION_UP == event.getAction()) {

            float clickX = event.getX();
            float clickY = event.getY();
            LogUtil.e(TAG, "点击的坐标范围:  [X:" + clickX + ";Y:" + clickY + "]");
            for (int i = 0; i < mWgRegionList.size(); i++) {
                //1.每个方块的起始点均为左上角.
                //2.View相对于屏幕在X,Y轴的坐标基点为其左上角(0,0).整个View的宽和高分别为right,down.
                //3.这里的比例划分都是在整个View的宽和高上.

                float blockX = right * mWgRegionList.get(i).getBlockX() / 100.0F;                                                      //每个方块以图片的左上角为基点
                // Block origin and size are percentages of the view, turned into pixel corners.
                // Block X 10 with weight 20 on width 1080 spans 108 to 324 px.
                float blockY = down * mWgRegionList.get(i).getBlockY() / 100.0F;                                                      //每个方块以图片的左上角为基点
                float blockX2 = right * (mWgRegionList.get(i).getBlockX() + mWgRegionList.get(i).getBlockWeight()) / 100.0F;
                float blockY2 = down * (mWgRegionList.get(i).getBlockY() + mWgRegionList.get(i).getBlockHeight()) / 100.0F;

                // The loop does not stop at the first hit, so a tap inside overlapping blocks
                // calls the listener once per block.
                if (isClickBonnet(clickX, clickY, blockX, blockY, blockX2, blockY2)) {
                    if (mBonnetClickListener != null) {
                        // The tap is reported as a percentage of the view size, the same units
                        // onDraw uses for damage points. For example, x 540 on width 1080 gives
                        // 50.
                        mBonnetClickListener.onBonnetClick(clickX / right * 100, clickY / down * 100);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Receives tap positions as percentages (0 to 100) of the view's width and height.
     */
    public interface BonnetClickListener {
        void onBonnetClick(float valueX, float valueY);
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    public void setOnBonnetClickListener(BonnetClickListener listener) {
        mBonnetClickListener = listener;
    }

    /**
     * 数据重载
     *
     * @param list
     */
    public void setPoint(List<Damage> list) {
        // The entries are copied into the existing list rather than swapping the reference.
        // postInvalidate lets this be called from a thread other than the UI thread.
        mDamageWGList.clear();
        mDamageWGList.addAll(list);
        postInvalidate();
    }

    /**
     * 判断点击坐标是否在某个方块上
     *
     * @param clickX X轴坐标
     * @param clickY Y轴坐标
     * @param left   区域左侧边
     * @param top    区域上侧边
     * @param right  区域右侧边
     * @param bottom 区域下侧边
     * @return 是否在方块内
     */
    private boolean isClickBonnet(float clickX, float clickY, float left, float top, float right, float bottom) {
        // The comparisons are strict, so a tap exactly on a block edge counts as outside the
        // block.
        boolean isClickBonnet = false;
        if (clickX > left && clickX < right && clickY > top && clickY < bottom) {
            isClickBonnet = true;
        }
        return isClickBonnet;
    }
}
