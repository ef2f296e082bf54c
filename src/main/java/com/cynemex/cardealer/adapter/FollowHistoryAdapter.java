/*
 * Builds one list row per SiteShopFollowups entry. Each row shows the day and month cut from the
 * creation time, the follow type, the location, the note text and up to four photos. getView
 * inflates a fresh row on every call, so each visibility change starts from the layout's own
 * defaults. Photos load asynchronously through the Universal Image Loader singleton, into one of
 * four layouts chosen by how many photos the entry has.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cynemex.cardealer.result.SiteShopFollowups;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class FollowHistoryAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<SiteShopFollowups> mSiteShopFollowupsList;
    private Context mContext;


    public FollowHistoryAdapter(Context context, List<SiteShopFollowups> siteShopFollowupsList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mSiteShopFollowupsList = siteShopFollowupsList;
    }

    @Override
    public int getCount() {
        // The count is the list's current size. The list is held by reference, so changes to it
        // appear after notifyDataSetChanged.
        return mSiteShopFollowupsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        // The convertView argument is overwritten, so each call inflates a new row and looks up
        // every child view again.
        view = mLayoutInflater.inflate(R.layout.item_follow_history, null);
        mViewHolder = new ViewHolder();
        mViewHolder.followDay = (TextView) view.findViewById(R.id.follow_year);
        mViewHolder.followMonth = (TextView) view.findViewById(R.id.follow_month);
        mViewHolder.followContact = (TextView) view.findViewById(R.id.follow_contact);
        mViewHolder.followAddress = (TextView) view.findViewById(R.id.follow_address);
        mViewHolder.followContent = (TextView) view.findViewById(R.id.follow_content);
        mViewHolder.followPhotoSize = (TextView) view.findViewById(R.id.follow_photo_size);
        mViewHolder.follow_camera_layout = (RelativeLayout) view.findViewById(R.id.follow_camera_layout);
        mViewHolder.follow_camera1 = (ImageView) view.findViewById(R.id.follow_camera1);
        mViewHolder.follow_camera2_layout = (LinearLayout) view.findViewById(R.id.follow_camera2_layout);
        mViewHolder.follow_camera21 = (ImageView) view.findViewById(R.id.follow_camera21);
        mViewHolder.follow_camera22 = (ImageView) view.findViewById(R.id.follow_camera22);
        mViewHolder.follow_camera3_layout = (LinearLayout) view.findViewById(R.id.follow_camera3_layout);
        mViewHolder.follow_camera31 = (ImageView) view.findViewById(R.id.follow_camera31);
        mViewHolder.follow_camera32 = (ImageView) view.findViewById(R.id.follow_camera32);
        mViewHolder.follow_camera33 = (ImageView) view.findViewById(R.id.follow_camera33);
        mViewHolder.follow_camera4_layout = (LinearLayout) view.findViewById(R.id.follow_camera4_layout);
        mViewHolder.follow_camera41 = (ImageView) view.findViewById(R.id.follow_camera41);
        mViewHolder.follow_camera42 = (ImageView) view.findViewById(R.id.follow_camera42);
        mViewHolder.follow_camera43 = (ImageView) view.findViewById(R.id.follow_camera43);
        mViewHolder.follow_camera44 = (ImageView) view.findViewById(R.id.follow_camera44);


        view.setTag(mViewHolder);
        // Expects createtime in yyyy-MM-dd form, where characters 5–6 are the month and 8–9 are
        // the day. Values shorter than 10 characters leave both views as inflated.
        if (mSiteShopFollowupsList.get(position).getCreatetime().length() >= 10) {
            String getCreatetime = mSiteShopFollowupsList.get(position).getCreatetime();
            mViewHolder.followDay.setText(getCreatetime.substring(8, 10));
            mViewHolder.followMonth.setText(getCreatetime.substring(5, 7) + "月");
        }
        mViewHolder.followContact.setText(mSiteShopFollowupsList.get(position).getFollowtype());
        mViewHolder.followAddress.setText(mSiteShopFollowupsList.get(position).getLocation());
        mViewHolder.followContent.setText(mSiteShopFollowupsList.get(position).getFollowinfo());
        // The label uses the full photo count even when only four photos are drawn. For example,
        // six photos show 共6张 but fill the four-slot layout.
        mViewHolder.followPhotoSize.setText("共" + mSiteShopFollowupsList.get(position).getFollowupimage().size() + "张");
        // The size picks one layout to change. A size of 0 hides the whole photo area, sizes 1 to
        // 3 make the matching layout visible, and any larger size uses the four-slot layout with
        // the first four images. Layouts that are not chosen keep the visibility they were
        // inflated with.
        switch (mSiteShopFollowupsList.get(position).getFollowupimage().size()) {
            case 0:
                if (mSiteShopFollowupsList.get(position).getFollowupimage().isEmpty()) {
                    mViewHolder.follow_camera_layout.setVisibility(View.GONE);
                }
                break;
            case 1:
                mViewHolder.follow_camera1.setVisibility(View.VISIBLE);
                // Each load uses the options from CommonUtils.optionsList(). ImageLoader fetches
                // the image from the stored string and fills the view when the fetch completes.
                ImageLoader.getInstance().displayImage(mSiteShopFollowupsList.get(position).getFollowupimage().get(0), mViewHolder.follow_camera1, CommonUtils.optionsList());
                break;
            case 2:
                mViewHolder.follow_camera2_layout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mSiteShopFollowupsList.get(position).getFollowupimage().get(0), mViewHolder.follow_camera21, CommonUtils.optionsList());
                ImageLoader.getInstance().displayImage(mSiteShopFollowupsList.get(position).getFollowupimage().get(1), mViewHolder.follow_camera22, CommonUtils.optionsList());
                break;
            case 3:
                mViewHolder.follow_camera3_layout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mSiteShopFollowupsList.get(position).getFollowupimage().get(0), mViewHolder.follow_camera31, CommonUtils.optionsList());
                ImageLoader.getInstance().displayImage(mSiteShopFollowupsList.get(position).getFollowupimage().get(1), mViewHolder.follow_camera32, CommonUtils.optionsList());
                ImageLoader.getInstance().displayImage(mSiteShopFollowupsList.get(position).getFollowupimage().get(2), mViewHolder.follow_camera33, CommonUtils.optionsList());
                break;
            default:
                // Indexes 0 to 3 are all within range, because this branch runs only for sizes
                // greater than three.
                mViewHolder.follow_camera4_layout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mSiteShopFollowupsList.get(position).getFollowupimage().get(0), mViewHolder.follow_camera41, CommonUtils.optionsList());
                ImageLoader.getInstance().displayImage(mSiteShopFollowupsList.get(position).getFollowupimage().get(1), mViewHolder.follow_camera42, CommonUtils.optionsList());
                ImageLoader.getInstance().displayImage(mSiteShopFollowupsList.get(position).getFollowupimage().get(2), mViewHolder.follow_camera43, CommonUtils.optionsList());
                ImageLoader.getInstance().displayImage(mSiteShopFollowupsList.get(position).getFollowupimage().get(3), mViewHolder.follow_camera44, CommonUtils.optionsList());
                break;
        }
        return view;
    }

    /**
     * Each numbered ImageView belongs to the layout with the matching count. For example,
     * follow_camera32 receives get(1) when there are three photos.
     */
    class ViewHolder {
        TextView followDay, followMonth, followContact, followAddress, followContent, followPhotoSize;
        RelativeLayout follow_camera_layout;
        ImageView follow_camera1;
        LinearLayout follow_camera2_layout;
        ImageView follow_camera21, follow_camera22;
        LinearLayout follow_camera3_layout;
        ImageView follow_camera31, follow_camera32, follow_camera33;
        LinearLayout follow_camera4_layout;
        ImageView follow_camera41, follow_camera42, follow_camera43, follow_camera44;
    }
}
