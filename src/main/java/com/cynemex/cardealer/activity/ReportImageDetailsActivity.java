/*
 * Shows damage photos in a swipeable, zoomable pager, with a description, a damage type label and
 * a degree icon for the current photo. Four parallel string lists arrive as intent extras and are
 * read at the same page index: once for the starting position and again on each page change.
 * Tapping a photo or the space around it toggles the description area through one flag shared by
 * all pages.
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

import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.util.DamageDegreeImageUtil;
import com.cynemex.cardealer.view.MultiTouchViewPager;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ReportImageDetailsActivity extends DataLoadActivity {

    /**
     * Parallel lists from the intent, indexed by page position: image URLs, description text,
     * damage type text and damage degree keys. Every position used must exist in all four, or get
     * throws.
     */
    private List<String> mImgUrlList;
    private List<String> mImgDesList;
    private List<String> mDamageDesList;
    private List<String> mDamageDesImgList;
    private TextView titleRightText;
    private TextView imgDesText;
    private ScrollView imgDesScroll;
    private MultiTouchViewPager viewPager;

    /**
     * Whether the description scroll area is visible. It starts true, and any tap on any page
     * flips it.
     */
    private boolean mIsShowText = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_together_image_details;
    }

    @Override
    protected void init() {
        mImgUrlList = getIntent().getStringArrayListExtra("image_details_list");
        mImgDesList = getIntent().getStringArrayListExtra("image_des_list");
        mDamageDesList = getIntent().getStringArrayListExtra("damage_des");
        mDamageDesImgList = getIntent().getStringArrayListExtra("damage_des_img");

        // Defaults to 0 when the extra is absent.
        int position = getIntent().getIntExtra("image_details_position", 0);

        titleRightText = (TextView) findViewById(R.id.title_right_text);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        // The indicator is hidden but is still bound to the pager below.
        indicator.setVisibility(View.GONE);
        viewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new DraweePagerAdapter(this, mImgUrlList));
        indicator.setViewPager(viewPager);

        LinearLayout image_type_layout = (LinearLayout) findViewById(R.id.image_type_layout);
        image_type_layout.setVisibility(View.GONE);
        imgDesScroll = (ScrollView) findViewById(R.id.img_des_scroll);

        final ImageView imageDamageTypeImg = (ImageView) findViewById(R.id.image_damage_type_img);
        final TextView imageDamageType = (TextView) findViewById(R.id.image_damage_type);
        imgDesText = (TextView) findViewById(R.id.img_des_text);

        // The counter is one-based: index 2 in a list of 5 shows "3/5".
        titleRightText.setText(( position + 1) + "/" + mImgUrlList.size());
        imgDesText.setText(mImgDesList.get(position));
        imageDamageType.setText(mDamageDesList.get(position));
        // DamageDegreeImageUtil maps the degree string to a drawable resource id.
        imageDamageTypeImg.setImageResource(DamageDegreeImageUtil.degreeImage(mDamageDesImgList.get(position)));
        // onPageSelected fires only on page changes, so the labels above are set directly once.
        // Both places fill the same four views from the same index.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                titleRightText.setText(( position + 1) + "/" + mImgUrlList.size());
                imgDesText.setText(mImgDesList.get(position));
                imageDamageType.setText(mDamageDesList.get(position));
                imageDamageTypeImg.setImageResource(DamageDegreeImageUtil.degreeImage(mDamageDesImgList.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initTitle() {
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        titleBack.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("损伤照片");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Builds one zoomable PhotoDraweeView page per URL. Pages are inflated on demand and removed
     * when the pager drops them.
     */
    private class DraweePagerAdapter extends PagerAdapter {

        private Context mContext;
        private List<String> mImgUrlList;

        DraweePagerAdapter(Context context, List<String> imgUrlList) {
            mContext = context;
            mImgUrlList = imgUrlList;
        }

        @Override
        public int getCount() {
            return mImgUrlList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Not attached on inflate, because the view is added to the container by hand below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_details, container, false);
            PhotoDraweeView draweeView = (PhotoDraweeView) view.findViewById(R.id.item_image_photo_drawee);
            draweeView.setPhotoUri(Uri.parse(mImgUrlList.get(position)));
            // The inflated view is both added here and returned as the page key, which
            // isViewFromObject matches by equality.
            container.addView(view, 0);
            // A tap on the photo and a tap on the view around it run the same toggle, so both hide
            // or show the description area.
            draweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (mIsShowText) {
                        mIsShowText = false;
                        imgDesScroll.setVisibility(View.GONE);
                    } else {
                        mIsShowText = true;
                        imgDesScroll.setVisibility(View.VISIBLE);
                    }
                }
            });
            draweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (mIsShowText) {
                        mIsShowText = false;
                        imgDesScroll.setVisibility(View.GONE);
                    } else {
                        mIsShowText = true;
                        imgDesScroll.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as its key.
            container.removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * No pager state is saved, and the empty restoreState pairs with this null.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
