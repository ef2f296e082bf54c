/*
 * Supplies equally sized square cells to a grid, one cell per entry in the integer list. Only the
 * list's size decides how many cells there are. getView recycles cells through a holder stored in
 * the tag and applies the size computed in setImgSize to each cell.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class ListGridAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Integer> mPowerTypeList;
    private Context mContext;
    private int mImgWidth;
    private int mImgHeight;
    private int mListType;

    public ListGridAdapter(Context context, List<Integer> powerTypeList) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mPowerTypeList = powerTypeList;
        setImgSize();
    }

    private void setImgSize() {
        // Three cells share the screen width after four margin_10 widths are removed. For example,
        // a 1080px screen with a 20px margin gives (1080-80)/3 = 333px, and the height is set
        // equal so the cell is square.
        mImgWidth = (CommonUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.margin_10) * 4) / 3;
        mImgHeight = mImgWidth;
    }

    @Override
    public int getCount() {
        return mPowerTypeList.size();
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
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_work_bench_grid, null);
            mViewHolder = new ViewHolder();
            mViewHolder.itemWorkBenchText = (TextView) view.findViewById(R.id.item_work_bench_text);
            mViewHolder.itemWorkBenchLayout = (LinearLayout) view.findViewById(R.id.item_work_bench_layout);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        // New params are applied on every bind, whether the cell is recycled or not, so every cell
        // takes the computed size. These params replace the layout params the cell's layout was
        // inflated with.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
        mViewHolder.itemWorkBenchLayout.setLayoutParams(layoutParams);
        return view;
    }

    class ViewHolder {
        LinearLayout itemWorkBenchLayout;
        TextView itemWorkBenchText;
    }
}
