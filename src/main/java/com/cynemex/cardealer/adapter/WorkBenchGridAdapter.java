/*
 * Feeds a three-column grid of square work-bench tiles built from a LoginMenuOperas list, each
 * showing the menu name and an icon picked by menu id. Tile size is worked out once in the
 * constructor from the screen width. The item count is padded up to a multiple of three, so the
 * last row is filled out with blank tiles. getView reuses recycled views through a tagged
 * ViewHolder and clears them before filling.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class WorkBenchGridAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<LoginMenuOperas> mPowerTypeList;
    private int mImgWidth;
    private int mImgHeight;
    private int mListType;

    public WorkBenchGridAdapter(Context mContext, List<LoginMenuOperas> mPowerTypeList) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mPowerTypeList = mPowerTypeList;
        setImgSize();
    }

    private void setImgSize() {
        // Screen width less two margin_2 offsets, split in three by integer division; e.g. a
        // 1080-pixel screen with a 20-pixel margin gives (1080 - 40) / 3 = 346 pixels, and the
        // tile is that tall too.
        mImgWidth = (CommonUtils.getScreenWidth(mContext) - (mContext.getResources().getDimensionPixelOffset(R.dimen.margin_2) * 2)) / 3;
        mImgHeight = mImgWidth;
    }


    @Override
    public int getCount() {
        // Rounds the count up to the next multiple of three; e.g. 7 entries give 7 % 3 = 1, so 7 +
        // 3 - 1 = 9 cells, the last two empty. An empty list gives 0.
        if (mPowerTypeList.size() % 3 == 0) {
            return mPowerTypeList.size();
        } else {
            int num = mPowerTypeList.size() % 3;
            return mPowerTypeList.size() + 3 - num;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_work_bench_grid, null);
            mViewHolder = new ViewHolder();
            mViewHolder.itemWorkBenchImg = (ImageView) convertView.findViewById(R.id.item_work_bench_img);
            mViewHolder.itemWorkBenchText = (TextView) convertView.findViewById(R.id.item_work_bench_text);
            mViewHolder.itemWorkBenchLayout = (LinearLayout) convertView.findViewById(R.id.item_work_bench_layout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Layout params are set on every call, not only on inflation, so recycled views keep the
        // computed tile size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
        mViewHolder.itemWorkBenchLayout.setLayoutParams(params);

        // The icon is half the tile in each direction, e.g. 173 by 173 in a 346-pixel tile.
        params = new LinearLayout.LayoutParams(mImgWidth / 2, mImgHeight / 2);
        mViewHolder.itemWorkBenchImg.setLayoutParams(params);

        // Text and icon are cleared first, so a reused view shows nothing stale.
        mViewHolder.itemWorkBenchText.setText("");
        mViewHolder.itemWorkBenchImg.setImageDrawable(null);

        // Positions at or past the list size are the padding cells from getCount and stay blank.
        if (position < mPowerTypeList.size()) {
            mViewHolder.itemWorkBenchText.setText(mPowerTypeList.get(position).getMenuname());

            // Several ids can share one icon; an id with no case keeps the cleared icon and shows
            // only the name.
            switch (mPowerTypeList.get(position).getMenuId()) {
                case 32:
                case 30:
                    mViewHolder.itemWorkBenchImg.setImageResource(R.mipmap.sellers_development_icon);
                    break;
                case 12:
                    mViewHolder.itemWorkBenchImg.setImageResource(R.mipmap.auction_result_icon);
                    break;
                case 261:
                    mViewHolder.itemWorkBenchImg.setImageResource(R.mipmap.deer_vehicle_icon);
                    break;
                case 1231231231:
                    mViewHolder.itemWorkBenchImg.setImageResource(R.mipmap.work_report_icon);
                    break;
                case 222:
                    mViewHolder.itemWorkBenchImg.setImageResource(R.mipmap.ic_evaluation_management);
                    break;
                case 18:
                    mViewHolder.itemWorkBenchImg.setImageResource(R.mipmap.ic_site_manager);
                    break;
                case 5:
                    mViewHolder.itemWorkBenchImg.setImageResource(R.mipmap.ic_outside_vehicle);
                    break;
                case 3:
                    mViewHolder.itemWorkBenchImg.setImageResource(R.mipmap.ic_auction_management);
                    break;
                case 26:
                    mViewHolder.itemWorkBenchImg.setImageResource(R.mipmap.ic_car_tranfser);
                    break;
                case 13:
                    mViewHolder.itemWorkBenchImg.setImageResource(R.mipmap.ico_auction_result);
                    break;
            }
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView itemWorkBenchImg;
        TextView itemWorkBenchText;
        LinearLayout itemWorkBenchLayout;
    }
}
