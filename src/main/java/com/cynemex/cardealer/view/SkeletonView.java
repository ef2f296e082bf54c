/*
 * Draws a skeleton background image stretched to the full screen width, places a damage icon
 * chosen by each damage's degree code at percentage positions over it, and reports finger releases
 * that land inside any region rectangle to a listener as percentage coordinates. onMeasure decodes
 * the background and fixes the drawing box (left, top, right, down) that both onDraw and
 * onTouchEvent read, so drawing and hit-testing depend on a measure pass having run first. Damage
 * positions and region rectangles are both expressed as 0–100 percentages of that box. setPoint
 * swaps in new damage data and asks for a redraw through postInvalidate, which may be called off
 * the UI thread.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 车况-车辆骨架图
 */
public class SkeletonView extends View {

    private static final String TAG = "SkeletonView";

    /**
     * Kept only to look up the screen size during measuring.
     */
    private Context mContext;

    // 背景骨架图
    private Bitmap bitmapBg;
    // 屏幕宽高
    private int screenWidth, screenHeight;
    // 坐标
    private int left, top, right, down;
    // 病灶中心点坐标集合
    private List<Integer> mXPositionList, mYPositionList;
    //损坏结果数据源
    private List<Damage> mDamageWGList;
    // 外观区域数据源 - 用于点击判断
    private List<Region> mWgRegionList;
    //病灶大小
    private int mCircleSize = 80;
    // 引擎盖的监听
    private BonnetClickListener mBonnetClickListener;


    /**
     * 预览构造函数
     *
     * @param context      上下文
     * @param wgRegionList 外观区域数据源
     */
    public SkeletonView(Context context, List<Region> wgRegionList) {
        super(context);
        this.mContext = context;
        this.mWgRegionList = wgRegionList;
        // Starts with an empty mutable list so onDraw draws no icons until setPoint fills it.
        this.mDamageWGList = new ArrayList<>();
    }

    /**
     * 外观附加病灶数据源
     */
    public SkeletonView(Context context, List<Region> wgRegionList, List<Damage> damageWGList) {
        super(context);
        this.mContext = context;
        this.mWgRegionList = wgRegionList;
        // The caller's list is kept by reference; setPoint later clears and refills this same
        // object, so the caller sees those changes.
        this.mDamageWGList = damageWGList;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取照片原始尺寸
        bitmapBg = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_skeleton);

        // Only the bitmap's aspect ratio is used; the image is scaled into the box computed below.
        int bitmapWidth = bitmapBg.getWidth();
        int bitmapHeight = bitmapBg.getHeight();

        // Only the width feeds the layout; the view height comes from the image ratio, not from
        // the screen height.
        screenWidth = CommonUtils.getScreenWidth(mContext);
        screenHeight = CommonUtils.getScreenHeight(mContext);

        left = 0;
        top = 0;
        right = screenWidth;
        // Height keeps the image's aspect ratio, e.g. screen width 1080 with a 750x500 image gives
        // 1080*500/750 = 720; multiplying before dividing avoids integer truncation of the ratio.
        down = screenWidth * bitmapHeight / bitmapWidth;

        // The parent's measure specs are ignored: the view is always screen width wide and
        // ratio-derived tall.
        setMeasuredDimension(screenWidth, down);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint();
        // A null source rect draws the whole bitmap, stretched into the box from onMeasure.
        canvas.drawBitmap(bitmapBg, null, new Rect(left, top, right, down), p);

        // 绘制病灶外观
        Bitmap bitmapDamageWG = null;
        // 取出出外观病灶数据源逐个渲染
        for (Damage damageWG : mDamageWGList) {
            // If no case matches, bitmapDamageWG keeps the icon picked for the previous damage, or
            // stays null for the first one.
            switch (damageWG.getDamageGJ().getDamageDegree()) {
                case "c":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.c);
                    break;

                case "d0":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.d0);
                    break;
                case "d1":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.d1);
                    break;
                case "d2":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.d2);
                    break;
                case "d3":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.d3);
                    break;
                case "ds":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.ds);
                    break;

                case "f":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.f);
                    break;

                case "o1":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.o1);
                    break;
                case "o2":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.o2);
                    break;

                case "p0":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.p0);
                    break;
                case "p1":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.p1);
                    break;
                case "p2":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.p2);
                    break;
                case "p3":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.p3);
                    break;
                case "ps0":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.ps0);
                    break;
                case "ps1":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.ps1);
                    break;
                case "ps2":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.ps2);
                    break;
                case "ps3":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.ps3);
                    break;
                case "r0":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.r0);
                    break;
                case "r1":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.r1);
                    break;
                case "r2":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.r2);
                    break;
                case "r3":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.r3);
                    break;
                case "s":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.s);
                    break;
                case "s0":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.s0);
                    break;
                case "s1":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.s1);
                    break;
                case "s2":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.s2);
                    break;
                case "s3":
                    bitmapDamageWG = BitmapFactory.decodeResource(getResources(), R.mipmap.s3);
                    break;
            }
            // 算出画板中外观中心点坐标 - 计算将DamageX和DamageY从百分比中换算出来
            int damageWGX = (int) (left + (right - left) * damageWG.getDamageX() / 100.0F);
            // top is always 0, so no offset is added on this axis.
            int damageWGY = (int) (down * damageWG.getDamageY() / 100.0F);
            canvas.drawBitmap(bitmapDamageWG, null,
                    new Rect(damageWGX - mCircleSize / 2, damageWGY - mCircleSize / 2,
                            damageWGX + mCircleSize / 2, damageWGY + mCircleSize / 2), p);
        }
    }

    /**
     * 点击发动机盖事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 松开区域
        if (MotionEvent.ACTION_UP == event.getAction()) {
            // 触摸点x、y座标
            float left = event.getX();
            // The locals left and top hold the touch point and shadow the fields; right and down
            // below still refer to the drawn box.
            float top = event.getY();
            LogUtil.e(TAG, "点击的坐标范围:  [X:" + left + ";Y:" + top + "]");
            // 若是触摸有在区域位置，监听器回传事件
            for (Region region : mWgRegionList) {
                // Region rectangles are converted from percentages, e.g. blockX 10 and blockWeight
                // 30 on a 1080-wide box span x 108 to 432; the listener fires once for every
                // region containing the point, so overlapping regions fire more than once.
                if (isClickBonnet(left, top,
                        right * region.getBlockX() / 100.0F,
                        down * region.getBlockY() / 100.0F,
                        right * (region.getBlockX() + region.getBlockWeight()) / 100.0F,
                        down * (region.getBlockY() + region.getBlockHeight()) / 100.0F)) {
                    // Listener 有实例时回传
                    if (mBonnetClickListener != null) {
                        // 回传触摸点百分比位置
                        mBonnetClickListener.onBonnetClick(left / right * 100, top / down * 100);
                    }
                }
            }
        }
        // Consuming every action, including ACTION_DOWN, is what lets Android deliver the later
        // ACTION_UP to this view.
        return true;
    }

    /**
     * Implemented by callers that want percentage touch positions from regions.
     */
    public interface BonnetClickListener {
        /**
         * 点击车引擎盖回调方法，范围为0-100
         *
         * @param x x轴触摸百分比
         * @param y y轴触摸百分比
         */
        void onBonnetClick(float x, float y);
    }

    /**
     * Passing null stops callbacks, since onTouchEvent checks for null before calling.
     */
    public void setOnBonnetClickListener(BonnetClickListener mBonnetClickListener) {
        this.mBonnetClickListener = mBonnetClickListener;
    }

    /**
     * 判断是否有点击在引擎盖位置
     *
     * @param xTouch  触摸点x
     * @param yTouch  触摸点y
     * @param xLeft   长方形左上顶点x
     * @param yLeft   长方形左上顶点y
     * @param xRight  长方形右下顶点x
     * @param yRight  长方形右下顶点y
     * @return 点击在引擎盖内返回true
     */
    private boolean isClickBonnet(float xTouch, float yTouch, float xLeft, float yLeft, float xRight, float yRight) {
        // Strict comparisons, so a touch exactly on a region edge does not count as inside.
        if ((xTouch > xLeft) && (xTouch < xRight) && (yTouch > yLeft) && (yTouch < yRight))
            return true;
        return false;
    }

    /**
     * Replaces the list contents rather than the list reference, then schedules onDraw to repaint
     * the icons.
     */
    public void setPoint(List<Damage> mDamagePicList) {
        mDamageWGList.clear();
        mDamageWGList.addAll(mDamagePicList);
        postInvalidate();
    }
}
