/*
 * Shows a swipeable, zoomable full-screen gallery of vehicle images passed in through the intent,
 * with a header counter such as "3/9" and three category tabs. The intent supplies one flat URL
 * list plus the sizes of three consecutive blocks: vehicle photos, then licence photos, then other
 * photos. Those counts map a page index to its tab, and a tab back to the first index of its
 * block. Tab taps and page swipes both end in typeText, so the highlighted tab follows whichever
 * way the page changed. Tapping an image toggles the description area through shared state held in
 * the activity.
 */
package com.cynemex.cardealer.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.view.MultiTouchViewPager;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class TogetherImageDetailsActivity extends DataLoadActivity {
    private List<String> mImgUrlList;// 图片地址列表
    private MultiTouchViewPager viewPager;//   图片的ViewPager
    /**
     * True while the description scroll area is visible; both tap listeners flip it together with
     * that area's visibility, so the flag and the view stay in step.
     */
    private boolean mIsShowText = true;// 标志是否显示描述文字
    private ScrollView imgDesScroll;// 存放描述文字的ScrollView
    private TextView imgDesText, titleText, imgOutsideText, imgInsideText, imgSkeletonText;// 分别为描述、标题、车辆照片、行驶证照片、其他照片
    /**
     * The three counts describe consecutive blocks in mImgUrlList, so block starts are 0,
     * outsideImgCount, and outsideImgCount + insideImgCount.
     */
    private int skeletonImgCount, insideImgCount, outsideImgCount;// 分别为其他图片个数、行驶证图片个数、车辆图片个数

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_together_image_details;
    }

    @Override
    protected void init() {
        mImgUrlList = getIntent().getStringArrayListExtra("image_details_list");// 获取图片地址列表
        // Used only as the start page when the intent flags match none of the category cases
        // below.
        int currentItem = getIntent().getIntExtra("image_details_position", 0);// 获取当前显示第几张图片
        outsideImgCount = getIntent().getIntExtra("OutsideImgCount", 0);
        insideImgCount = getIntent().getIntExtra("InsideImgCount", 0);
        skeletonImgCount = getIntent().getIntExtra("SkeletonImgCount", 0);

        viewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        // The adapter reads the same list instance as this activity, so the page count and the
        // "n/size" counter agree.
        viewPager.setAdapter(new DraweePagerAdapter(this, mImgUrlList));
        LinearLayout layout = (LinearLayout) findViewById(R.id.image_type_layout);
        imgOutsideText = (TextView) findViewById(R.id.img_outside_text);
        imgInsideText = (TextView) findViewById(R.id.img_inside_text);
        imgSkeletonText = (TextView) findViewById(R.id.img_skeleton_text);
        imgOutsideText.setOnClickListener(this);
        imgInsideText.setOnClickListener(this);
        imgSkeletonText.setOnClickListener(this);
        imgDesScroll = (ScrollView) findViewById(R.id.img_des_scroll);
        imgDesText = (TextView) findViewById(R.id.img_des_text);
        // titleText is assigned only in initTitle, so that method must have run before this line;
        // page index 2 of 9 images shows "3/9".
        titleText.setText((currentItem + 1) + "/" + mImgUrlList.size());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                titleText.setText((arg0 + 1) + "/" + mImgUrlList.size());
                // With counts 3, 2 and 4, pages 0–2 highlight tab 0, pages 3–4 tab 1, and pages
                // 5–8 tab 2; a page past the summed counts leaves the highlight unchanged.
                if ((arg0 >= 0) && (arg0 < outsideImgCount)) {
                    typeText(0);
                } else if ((arg0 >= outsideImgCount) && (arg0 < (outsideImgCount + insideImgCount))) {
                    typeText(1);
                } else if ((arg0 >= (outsideImgCount + insideImgCount)) && (arg0 < (outsideImgCount + insideImgCount + skeletonImgCount))) {
                    typeText(2);
                }
            }
        });

        imgOutsideText.setText("车辆照片(" + outsideImgCount + ")");
        imgInsideText.setText("行驶证照片(" + insideImgCount + ")");
        imgSkeletonText.setText("其他照片(" + skeletonImgCount + ")");

        // The intent flags act as the starting category; an intent whose flags are 0 lands in case
        // 0 and opens at page 0, ignoring image_details_position.
        switch (getIntent().getFlags()) {
            case 0:
                typeText(0);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                typeText(1);
                // Jumping to the first licence photo means skipping every vehicle photo; with 3
                // vehicle photos that is page 3.
                viewPager.setCurrentItem(outsideImgCount);
                break;
            case 2:
                typeText(2);
                viewPager.setCurrentItem(outsideImgCount + insideImgCount);
                break;
            default:
                // No tab is highlighted here until the first page change fires onPageSelected.
                viewPager.setCurrentItem(currentItem);
                break;
        }
    }

    @Override
    protected void initTitle() {
        ((ImageView) findViewById(R.id.title_back)).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text);
    }

    /**
     * 按钮监听事件的实现
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.title_back:
                finish();

                break;
            case R.id.img_outside_text:
                typeText(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.img_inside_text:
                typeText(1);
                // Same block-start arithmetic as the intent-flag switch in init, so a tab tap and
                // a launch with that flag open the same page.
                viewPager.setCurrentItem(outsideImgCount);

                break;
            case R.id.img_skeleton_text:
                typeText(2);
                viewPager.setCurrentItem(outsideImgCount + insideImgCount);
                break;

        }
    }

    /**
     * Colours the chosen category tab orange and the other two white; a type other than 0, 1 or 2
     * changes no colour.
     */
    private void typeText(int type) {
        switch (type) {
            case 0:
                imgOutsideText.setTextColor(getResources().getColor(
                        R.color.orange_color));
                imgInsideText.setTextColor(getResources().getColor(
                        com.tz.common.R.color.white));
                imgSkeletonText.setTextColor(getResources().getColor(
                        com.tz.common.R.color.white));
                break;
            case 1:
                imgOutsideText.setTextColor(getResources().getColor(
                        com.tz.common.R.color.white));
                imgInsideText.setTextColor(getResources().getColor(
                        R.color.orange_color));
                imgSkeletonText.setTextColor(getResources().getColor(
                        com.tz.common.R.color.white));
                break;
            case 2:
                imgOutsideText.setTextColor(getResources().getColor(
                        com.tz.common.R.color.white));
                imgInsideText.setTextColor(getResources().getColor(
                        com.tz.common.R.color.white));
                imgSkeletonText.setTextColor(getResources().getColor(
                        R.color.orange_color));
                break;
        }

    }

    /**
     * Builds one PhotoDraweeView page per URL; each returned root view is also the key passed back
     * into isViewFromObject and destroyItem.
     */
    private class DraweePagerAdapter extends PagerAdapter {
        private List<String> mImgUrlList;
        private Context mContext;

        DraweePagerAdapter(Context mContext, List<String> imgUrlList) {
            this.mContext = mContext;
            mImgUrlList = imgUrlList;
        }

        @Override
        public int getCount() {
            return mImgUrlList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_image_details, container, false);
            final PhotoDraweeView photoDraweeView = (PhotoDraweeView) rootView.findViewById(R.id.item_image_photo_drawee);
            // URLs that already begin with the picture-domain string resource are used unchanged;
            // all others are treated as relative paths and prefixed with Globals.mPicDomain.
            if (mImgUrlList.get(position).startsWith(getString(R.string.pic_domain_start))) {
                photoDraweeView.setPhotoUri(Uri.parse(mImgUrlList.get(position)));
            } else {
                photoDraweeView.setPhotoUri(Uri.parse(Globals.mPicDomain + mImgUrlList.get(position)));
            }
            // The page view must be attached to the container before it is returned, otherwise the
            // ViewPager would have nothing to display for this position.
            container.addView(rootView, 0);
            // Tap listeners are set for both the photo area and the surrounding view area, so a
            // tap anywhere on the page toggles the description.
            photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View arg0, float arg1, float arg2) {
                    if (mIsShowText) {
                        mIsShowText = false;
                        imgDesScroll.setVisibility(View.GONE);
                    } else {
                        mIsShowText = true;
                        imgDesScroll.setVisibility(View.VISIBLE);
                    }
                }
            });
            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {

                @Override
                public void onViewTap(View arg0, float arg1, float arg2) {
                    if (mIsShowText) {
                        mIsShowText = false;
                        imgDesScroll.setVisibility(View.GONE);
                    } else {
                        mIsShowText = true;
                        imgDesScroll.setVisibility(View.VISIBLE);
                    }
                }
            });
            return rootView;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Works because instantiateItem returns the inflated root view itself as the page key.
            return arg0.equals(arg1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page view when the pager drops it, matching the addView in
            // instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null stores no adapter state, and the empty restoreState reads none back.
            return null;
        }
    }

}
