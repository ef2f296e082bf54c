/*
 * Shows a paged list of confirmed auction cars fetched from the server, with pull-to-refresh and
 * load-more through BGARefreshLayout. init and the two refresh callbacks set mPageNo and mApi and
 * then call loadData. initParams fills the request for the current mApi, and disposeResult or
 * errorResponse handle its outcome. Each successful page is appended to mCarDealInfoList, and the
 * inner adapter reads that same list instance directly. mPageNo holds the page last requested and
 * is stepped back when a later page fails or comes back empty.
 */
package com.cynemex.cardealer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CarDealInfoN;
import com.cynemex.cardealer.result.TransferListResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransferListActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "TransferListActivity";

    /**
     * Page of the most recent request, starting at 1. It is incremented before a load-more and
     * decremented when that page fails or is empty, so it settles on the last page that returned
     * rows. Example: pages 1 and 2 are full and page 3 is empty, so mPageNo goes to 3 and then
     * back to 2.
     */
    private int mPageNo;
    /**
     * Set to false once a later page comes back empty, which stops further load-more requests;
     * only a pull-to-refresh sets it back to true.
     */
    private boolean mCanLoadMore = true;
    /**
     * initParams and disposeResult both switch on this value, so it must be set before every
     * loadData call.
     */
    private Api mApi;
    /**
     * The same instance is handed to mAuctionCarAdapter, so appending here and then calling
     * notifyDataSetChanged is how rows reach the screen.
     */
    private List<CarDealInfoN> mCarDealInfoList;
    private AuctionCarAdapter mAuctionCarAdapter;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Shown in place of the refresh layout when the accumulated list is empty after a successful
     * load.
     */
    private LinearLayout mNoMessageLayout;

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mRefreshLayout = findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);
        mNoMessageLayout = findViewById(R.id.no_message_layout);
        ListView listView = findViewById(R.id.list_view);

        // The list is created before the adapter so that both hold the same instance.
        mCarDealInfoList = new ArrayList<>();
        mAuctionCarAdapter = new AuctionCarAdapter(this, mCarDealInfoList);
        listView.setAdapter(mAuctionCarAdapter);
        // The first load starts at page 1 and is sent immediately on init.
        mPageNo = 1;
        mApi = Api.GET_CONFIRMED_AUCTION_MESSAGE;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView titleBack = findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        // The activity itself handles the click, and onClick finishes the screen for title_back.
        titleBack.setOnClickListener(this);
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText("列表");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_taansfer_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initParams(DataParams param) {
        // Only GET_CONFIRMED_AUCTION_MESSAGE adds anything; any other Api value leaves param
        // untouched.
        switch (mApi) {
            case GET_CONFIRMED_AUCTION_MESSAGE:
                // The session id stored in preferences goes into the shared Volley header map as
                // the JSESSIONID cookie before this request, which asks for page mPageNo of 10 rows.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                param.addParam("page", mPageNo + "");
                param.addParam("rows", "10");
                break;
        }
    }

    @Override
    protected void disposeResult(Api mApi, String result) {
        LogUtil.d(TAG, result);
        switch (mApi) {
            case GET_CONFIRMED_AUCTION_MESSAGE:
                // Both indicators are stopped before any early return below, so neither stays
                // visible after a login redirect or an error toast.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                TransferListResult mTransferListResult = fromJson(result, TransferListResult.class);
                // A result that asks for login sends the user to LoginActivity and leaves the list
                // unchanged.
                if (mTransferListResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }

                if (!mTransferListResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Rows are appended, not replaced, so a fresh page-1 load depends on
                // onBGARefreshLayoutBeginRefreshing having cleared the list first.
                mCarDealInfoList.addAll(mTransferListResult.getTransferListApiData().getCarDealInfoYList());
                mAuctionCarAdapter.notifyDataSetChanged();
                // The check uses the whole accumulated list, so an empty later page never hides
                // rows that are already shown.
                if (mCarDealInfoList.isEmpty()) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoMessageLayout.setVisibility(View.GONE);
                }

                // An empty page 1 only means an empty list. An empty later page switches load-more
                // off and steps back, e.g. an empty page 4 leaves mPageNo at 3.
                if (mPageNo > 1 && mTransferListResult.getTransferListApiData().getCarDealInfoYList().isEmpty()) {
                    mCanLoadMore = false;
                    mPageNo--;
                }
                break;
        }
    }

    @Override
    protected void errorResponse() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // Undoes the increment from onBGARefreshLayoutBeginLoadingMore so the same page is
        // requested again next time; page 1 is never decremented.
        if (mPageNo > 1) {
            mPageNo--;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Refresh resets to page 1, empties the shared list and notifies the adapter before the
        // new request, so old rows are not shown while it runs, and it re-enables load-more.
        mPageNo = 1;
        mCarDealInfoList.clear();
        mAuctionCarAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        mApi = Api.GET_CONFIRMED_AUCTION_MESSAGE;
        loadData(mApi, true);
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // With no more pages, the loading indicator is ended and false is returned, declining the
        // load.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        // Incremented before the request so that initParams sends the next page number.
        mPageNo++;
        mApi = Api.GET_CONFIRMED_AUCTION_MESSAGE;
        loadData(mApi, true);
        return true;
    }

    /**
     * Binds each CarDealInfoN of the shared list to an item_auction_car row and reuses inflated
     * rows through a ViewHolder kept in the view's tag.
     */
    private class AuctionCarAdapter extends BaseAdapter {
        private Context mContext;
        private List<CarDealInfoN> mCarDealInfoList;
        private LayoutInflater mLayoutInflater;
        private int mListType;
        private int mImgWidth;
        private int mImgHeight;

        AuctionCarAdapter(Context mContext, List<CarDealInfoN> mCarDealInfoList) {
            this.mLayoutInflater = LayoutInflater.from(mContext);
            this.mContext = mContext;
            this.mCarDealInfoList = mCarDealInfoList;
            setImgSize();
        }

        private void setImgSize() {
            // Width is the screen width divided by 3.4, and the height keeps a 4:3 ratio; a 1080
            // px screen gives 317 by 237.
            mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
            mImgHeight = (mImgWidth * 3) / 4;
        }

        @Override
        public int getCount() {
            // The row count follows the shared list, so it changes as soon as the activity adds or
            // clears items and notifies.
            return mCarDealInfoList.size();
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
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its child views are looked up once and stored in the tag; recycled rows reuse them.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_auction_car, null);
                holder = new ViewHolder();
                holder.auctionCarLayout = convertView.findViewById(R.id.auction_car_layout);
                holder.auctionCarImg = convertView.findViewById(R.id.auction_car_img);
                holder.auctionCarCard = convertView.findViewById(R.id.auction_car_card);
                holder.auctionCarName = convertView.findViewById(R.id.auction_car_name);
                holder.auctionCarNum = convertView.findViewById(R.id.auction_car_num);
                holder.auctionCarUpLoad = convertView.findViewById(R.id.auction_car_up_load);
                holder.auctionCarCheck = convertView.findViewById(R.id.auction_car_check);
                holder.auctionCarMakeSure = convertView.findViewById(R.id.auction_car_make_sure);
                holder.auctionCarAlreadyMakeSure = convertView.findViewById(R.id.auction_car_already_make_sure);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The size is applied on every bind because rows are recycled.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
            holder.auctionCarLayout.setLayoutParams(params);
            // The first gallery image is used when the array has at least one entry. Null and
            // empty arrays fall back to the bundled drawable.
            if (mCarDealInfoList.get(position).getGalleryImages() != null && mCarDealInfoList.get(position).getGalleryImages().length > 0) {
                ImageLoader.getInstance().displayImage(mCarDealInfoList.get(position).getGalleryImages()[0],
                        holder.auctionCarImg, CommonUtils.optionsList());
            } else {
                ImageLoader.getInstance().displayImage("drawable://2131558497",
                        holder.auctionCarImg, CommonUtils.optionsList());
            }
            holder.auctionCarCard.setText(mCarDealInfoList.get(position).getChepaihaoma());
            holder.auctionCarName.setText(mCarDealInfoList.get(position).getChexing());
            // The VIN follows the auction_car_num string resource as a prefix.
            holder.auctionCarNum.setText(getString(R.string.auction_car_num) + mCarDealInfoList.get(position).getCheliangVINhao());
            // Visibility is set on every bind, so recycled rows always show the check and
            // already-confirmed views and hide the make-sure view.
            holder.auctionCarCheck.setVisibility(View.VISIBLE);
            holder.auctionCarMakeSure.setVisibility(View.GONE);
            holder.auctionCarAlreadyMakeSure.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind and captures the final position, so a click
            // passes the item of the row as it is bound now.
            holder.auctionCarCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The item is cast to Serializable so it can go into the Bundle under the key
                    // auction_car_message.
                    bundle.putSerializable("auction_car_message", (Serializable) mCarDealInfoList.get(position));
                    switchActivity(AuctionDetailsActivity.class, bundle, 4);
                }
            });

            return convertView;
        }

        private class ViewHolder {
            RelativeLayout auctionCarLayout;
            ImageView auctionCarImg;
            TextView auctionCarCard;
            TextView auctionCarName;
            TextView auctionCarNum;
            TextView auctionCarUpLoad;
            TextView auctionCarCheck;
            TextView auctionCarMakeSure;
            TextView auctionCarAlreadyMakeSure;
        }
    }
}
