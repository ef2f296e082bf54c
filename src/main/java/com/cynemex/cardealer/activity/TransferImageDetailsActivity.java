/*
 * Full-screen viewer for a single image, whose URI comes from the "image_details_list" extra and
 * whose title comes from "image_title". init wraps that one string in a list and hands it to
 * DraweePagerAdapter on a MultiTouchViewPager. It hides the page indicator, the image-type row and
 * the description scroll area. Tapping the photo, or the view around it, toggles the description
 * scroll area through the shared mIsShowText flag.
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
import com.cynemex.cardealer.view.MultiTouchViewPager;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class TransferImageDetailsActivity extends DataLoadActivity {
    private MultiTouchViewPager viewPager;
    private ScrollView imgDesScroll;
    private TextView imgDesText;
    /**
     * Shared by both tap listeners so that a tap on the photo and a tap beside it flip the same
     * state; it starts false to match the hidden scroll area.
     */
    private boolean mIsShowText = false;
    private TextView titleText;
    private List<String> mImgUrlList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_together_image_details;
    }

    @Override
    protected void init() {
        mImgUrlList = new ArrayList<>();
        // The list holds exactly one entry, so the pager has a single page.
        mImgUrlList.add(getIntent().getStringExtra("image_details_list"));
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        // With a single page the indicator is hidden.
        indicator.setVisibility(View.GONE);
        viewPager = (MultiTouchViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new DraweePagerAdapter(this, mImgUrlList));
        indicator.setViewPager(viewPager);
        LinearLayout image_type_layout = (LinearLayout) findViewById(R.id.image_type_layout);
        image_type_layout.setVisibility(View.GONE);
        imgDesScroll = (ScrollView) findViewById(R.id.img_des_scroll);
        imgDesScroll.setVisibility(View.GONE);
        ImageView image_damage_type_img = (ImageView) findViewById(R.id.image_damage_type_img);
        TextView image_damage_type = (TextView) findViewById(R.id.image_damage_type);
        imgDesText = (TextView) findViewById(R.id.img_des_text);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected void initTitle() {
        findViewById(R.id.title_back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(getIntent().getStringExtra("image_title"));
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
     * Inflates one zoomable drawee page per URL; it keeps its own reference to the list it is
     * given.
     */
    private class DraweePagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<String> mImgUrlList;

        DraweePagerAdapter(Context context, List<String> imgUrlList) {
            mContext = context;
            mImgUrlList = imgUrlList;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an equality check is
            // enough to match a view to its key.
            return view.equals(object);
        }

        @Override
        public int getCount() {
            return mImgUrlList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_details, container, false);
            final PhotoDraweeView photoDraweeView = (PhotoDraweeView) view.findViewById(R.id.item_image_photo_drawee);
            // The string is parsed as a URI, and the drawee view loads the image from it.
            photoDraweeView.setPhotoUri(Uri.parse(mImgUrlList.get(position)));
            // The page is added to the container, and the same view is returned below as its key.
            container.addView(view, 0);

            // Both listeners flip mIsShowText and the scroll visibility together, so the flag and
            // the visible state stay in step whichever kind of tap comes first.
            photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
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

            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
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

        /**
         * 销毁条目
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as the key for this position.
            container.removeView((View) object);
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores whatever it receives.
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }
    }
}
