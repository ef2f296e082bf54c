/*
 * Shows a full-screen, swipeable gallery of images whose URLs come in the launching intent,
 * opening at a given index. A MultiTouchViewPager gets its pages from the inner
 * DraweePagerAdapter, which loads each URL into a zoomable PhotoDraweeView. A CircleIndicator and
 * a "current/total" text label follow the pager. Tapping an image or the space around it closes
 * the activity.
 */
package com.cynemex.cardealer.baseCode.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.cardealer.view.MultiTouchViewPager;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ImageDetailsActivity extends DataLoadActivity
{
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_image_details;
    }

    @Override
    protected void init()
    {
        // The intent carries the URL list under "image_details_list" and the starting index under
        // "image_details_position", which defaults to 0 when absent.
        final List<String> mImgUrlList = getIntent().getStringArrayListExtra("image_details_list");
        int mPosition = getIntent().getIntExtra("image_details_position", 0);
        CircleIndicator indicator = (CircleIndicator)findViewById(R.id.indicator);
        MultiTouchViewPager view_pager = (MultiTouchViewPager)findViewById(R.id.view_pager);
        // The adapter is set before the indicator is bound and before the start page is chosen, so
        // the indicator sees the page count and setCurrentItem has pages to move to.
        view_pager.setAdapter(new DraweePagerAdapter(this, mImgUrlList));
        indicator.setViewPager(view_pager);
        view_pager.setCurrentItem(mPosition);

        final TextView imageDetailsPageText = (TextView)findViewById(R.id.image_details_page_text);
        // The label is 1-based: starting at index 2 of 5 URLs shows "3/5".
        imageDetailsPageText.setText((mPosition + 1) + "/" + mImgUrlList.size());
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // Runs on every scroll callback rather than on selection, and position is the page
                // at the left edge of the drag, so the label follows that page while the finger
                // moves.
                imageDetailsPageText.setText((position + 1) + "/" + mImgUrlList.size());
            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    @Override
    protected void initTitle()
    {

    }

    @Override
    public void onClick(View view)
    {

    }


    /**
     * Supplies one page per URL and uses each page's inflated view as its own key object.
     */
    private class DraweePagerAdapter extends PagerAdapter
    {
        private Context mContext;
        private List<String> mImgUrlList;

        DraweePagerAdapter(Context context, List<String> imgUrlList)
        {
            this.mContext = context;
            this.mImgUrlList = imgUrlList;
        }

        @Override
        public int getCount()
        {
            return mImgUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            // Matches because instantiateItem returns the page view itself as the key.
            return view.equals(o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // A page is inflated fresh each time it comes into range and is dropped again in
            // destroyItem; no view is recycled.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_image_details, container, false);
            PhotoDraweeView photoDraweeView = (PhotoDraweeView)itemView.findViewById(R.id.item_image_photo_drawee);
            Uri uri = Uri.parse(mImgUrlList.get(position));
            photoDraweeView.setPhotoUri(uri);
            container.addView(itemView, 0);
            // Both tap listeners finish the activity, so a tap on the photo or on the empty area
            // around it leaves the gallery.
            photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener()
            {
                @Override
                public void onPhotoTap(View view, float x, float y)
                {
                    finish();
                }
            });

            photoDraweeView.setOnViewTapListener(new OnViewTapListener()
            {
                @Override
                public void onViewTap(View view, float x, float y)
                {
                    finish();
                }
            });

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The object is the view that instantiateItem returned, so it can be removed directly.
            View view = (View)object;
            container.removeView(view);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1)
        {

        }

        @Override
        public Parcelable saveState()
        {
            // Returning null means the pager saves no adapter state, and restoreState ignores
            // whatever it is handed.
            return null;
        }

    }
}
