/*
 * Shows one follow-up record handed over as a serializable intent extra. Its note, creation time
 * and location appear as text, and its image URLs as a swipeable, zoomable pager with a page
 * counter. init copies the URL list, which the inner pager adapter then holds and the page
 * listener reads for the counter total. With no images a placeholder image is shown and the
 * counter is hidden.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.result.SiteShopFollowups;
import com.cynemex.cardealer.view.MultiTouchViewPager;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 跟进信息
 */

public class FollowDetailsActivity extends DataLoadActivity {
    private ScrollView imgDesScroll;
    private MultiTouchViewPager viewPager;
    private TextView titleText;
    private List<String> mImgUrlList;
    private boolean mIsShowText = true;

    @Override
    protected void init() {
        // The caller must put a SiteShopFollowups under this key; every field shown below is read
        // from it.
        SiteShopFollowups followups = (SiteShopFollowups) getIntent().getSerializableExtra("SiteShopFollowups");
        mImgUrlList = new ArrayList<>();
        // The URLs are copied into a separate list, which the adapter and the counter both read.
        mImgUrlList.addAll(followups.getFollowupimage());

        ImageView emptyImg = (ImageView) findViewById(R.id.follow_details_empty_img);
        if(followups.getFollowupimage().isEmpty()){
            emptyImg.setVisibility(View.VISIBLE);
        }else{
            emptyImg.setVisibility(View.GONE);
        }
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        // The dot indicator stays hidden but is still bound to the pager.
        indicator.setVisibility(View.GONE);
        viewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new DraweePagerAdapter(this, mImgUrlList));
        indicator.setViewPager(viewPager);
        imgDesScroll = (ScrollView) findViewById(R.id.img_des_scroll);
        TextView damageTypeText = (TextView) findViewById(R.id.image_damage_type);
        final TextView timeText = (TextView) findViewById(R.id.title_time_text);

        final TextView title_count_text = (TextView) findViewById(R.id.title_count_text);
        TextView locationText = (TextView) findViewById(R.id.add_follow_location);


        damageTypeText.setText(followups.getFollowinfo());
        timeText.setText(followups.getCreatetime());

        locationText.setText(followups.getLocation());

        // The counter starts on the first page, so three images show 1/3. With no images it is
        // hidden.
        if(!mImgUrlList.isEmpty()){
            title_count_text.setText("1/"+mImgUrlList.size());
        }else {
            title_count_text.setVisibility(View.GONE);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the second of three pages shows 2/3.
                title_count_text.setText((position+1)+"/"+mImgUrlList.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initTitle() {
        ImageView backView = (ImageView) findViewById(R.id.title_back);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_follow_details;
    }

    private class DraweePagerAdapter extends PagerAdapter {

        private List<String> mImgUrlList;

        private Context mContext;


        /**
         * Keeps the list it is given, which here is the activity's copy, without copying it again.
         */
        DraweePagerAdapter(Context cxt, List<String> imgUrlList) {
            mContext = cxt;
            mImgUrlList = imgUrlList;
        }

        @Override
        public int getCount() {
            return mImgUrlList.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflates with attachToRoot false and adds the page to the container itself at index
            // 0. The page view is also the key object returned to the pager.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_details, container, false);
            final PhotoDraweeView photoView = (PhotoDraweeView) view.findViewById(R.id.item_image_photo_drawee);
            photoView.setPhotoUri(Uri.parse(mImgUrlList.get(position)));

            container.addView(view, 0);

            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                }
            });
            photoView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {

                }
            });

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Because instantiateItem returns the page view itself as the key, matching a view to
            // its key is an equality check.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches a page the pager drops, so it does not stay in the container.
            container.removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no state across a pager save and restore.
            return null;
        }
    }
}
