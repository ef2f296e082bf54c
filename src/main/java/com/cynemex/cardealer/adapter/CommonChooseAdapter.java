/*
 * Renders auction source types as rows, each with a name and a state icon that follows the bean's
 * choose flag. Rows are recycled through a holder kept in the view tag. The list is held by
 * reference, so changing a bean's flag and refreshing the list redraws its icon.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynemex.cardealer.result.AuctionType;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class CommonChooseAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mImgWidth;
    private int mImgHeight;
    private int mListType;
    private List<AuctionType.ApiDataBean.AuctionSourceTypeBean> mAccountListList;

    public CommonChooseAdapter(Context context, List<AuctionType.ApiDataBean.AuctionSourceTypeBean> mAccountList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mAccountListList = mAccountList;

        setImgSize();
    }

    /**
     * Square size of two sevenths of the screen width: a 720-pixel screen gives 1440 / 7 = 205 in
     * integer division.
     */
    private void setImgSize() {
        int screenWidth = CommonUtils.getScreenWidth(mContext);
        mImgWidth = screenWidth * 2 / 7;
        mImgHeight = mImgWidth;
    }

    @Override
    public int getCount() {
        return mAccountListList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout_* attributes on the item's root are not applied
            // against the list.
            convertView = mLayoutInflater.inflate(R.layout.item_common_choose_list, null);
            holder = new ViewHolder();
            holder.itemAccountImg = (ImageView) convertView.findViewById(R.id.item_account_img);
            holder.itemAccountName = (TextView) convertView.findViewById(R.id.item_account_name);
            convertView.setTag(holder);
        } else {
            // A recycled row brings its holder back from the tag, so the views are not looked up
            // again.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.itemAccountName.setText(mAccountListList.get(position).getSourcetypename());
        // Both branches set an image, so a recycled row never keeps the icon of the row it showed
        // before.
        if (mAccountListList.get(position).isChoose()) {
            holder.itemAccountImg.setImageResource(R.mipmap.ic_state_true);
        } else {
            holder.itemAccountImg.setImageResource(R.mipmap.ic_state_false);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView itemAccountName;
        ImageView itemAccountImg;
    }
}
