/*
 * Shows the cars taken at one auction as a paged list split into two tabs, each backed by its own
 * accumulated list (mCarDealInfoNList and mCarDealInfoYList) that the server fills together on
 * every page. init reads the stored login permissions, builds the views and requests page 1. For
 * each request, initParams builds the parameters for whichever Api mApi names, and disposeResult
 * handles the reply. Pull-to-refresh, a successful return from the upload screen and a successful
 * confirm all go back to page 1, clear the three lists and reload. Load-more raises mPageNo until
 * a page returns both lists empty, while confirming a car stores its ids in fields and sends
 * MAKE_SURE_AUCTION from a dialog.
 */
package com.cynemex.cardealer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AuctionCarResult;
import com.cynemex.cardealer.result.CarDealInfoN;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍下的车辆（分为未上传报告、已上传报告两类）
 */

public class AuctionCarActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "AuctionCarActivity";
    /**
     * Request code for the upload screen; onActivityResult reloads only when this code comes back
     * together with RESULT_OK (-1).
     */
    private static final int UP_IMAGE_SUCCEED = 1;
    /**
     * Selects the tab: true shows mCarDealInfoNList with upload buttons, false shows
     * mCarDealInfoYList with check and confirm buttons.
     */
    private boolean mIsNoUpdata = true; //true 未上传， false 已上传
    private BGARefreshLayout mRefreshLayout;
    private TextView mAuctionCarNoneMessage, mAuctionCarHaveMessage;
    /**
     * The adapter holds this exact instance, so it is only cleared and refilled, never reassigned,
     * for notifyDataSetChanged to show new rows.
     */
    private List<CarDealInfoN> mCarDealInfoList;
    /**
     * Both tab lists grow across pages and are cleared only by a reload from page 1.
     */
    private List<CarDealInfoN> mCarDealInfoNList;
    private List<CarDealInfoN> mCarDealInfoYList;
    private LinearLayout mNoMessageLayout;
    private AuctionCarAdapter mAuctionCarAdapter;
    private Api mApi;
    /**
     * 1-based page number sent as "page"; load-more raises it and errorResponse steps it back.
     */
    private int mPageNo;
    private String mSearchStr;  //VIN号查询条件
    /**
     * Turns false once a page returns both lists empty, and back to true with every reload from
     * page 1.
     */
    private boolean mCanLoadMore = true;
    /**
     * Ids of the car whose confirm button was tapped last; initParams reads them when building
     * MAKE_SURE_AUCTION.
     */
    private String mAuctioncarid;
    private String mBasecarid;

    /**
     * Permission flags start false and are only set to true in init, so an operation id absent
     * from the login data leaves its button hidden.
     */
    private boolean mCanSearch; //搜索
    private boolean mCanUpData; //上传
    private boolean mCanCheck;  //查看、编写

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auction_car;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        // Parses the saved login reply and scans every operation of every menu for the ids below.
        String mResult = PreferencesUtils.getString("per_login_data", "");
        LoginResult mLoginResult = fromJson(mResult, LoginResult.class);
        List<LoginMenuOperas> mLoginMenuOperasList = mLoginResult.getLoginApiData().getLoginMenuOperasList();
        for (LoginMenuOperas loginMenuOperas : mLoginMenuOperasList) {
            List<LoginOperas> mLoginOperasList = loginMenuOperas.getLoginOperasList();
            for (LoginOperas loginOperas : mLoginOperasList) {
                // Flags are only switched on, so an id that appears in several menus has the same
                // effect as appearing once.
                switch (loginOperas.getOperaId()) {
                    case 10025:
                        mCanUpData = true;
                        break;
                    case 10026:
                        mCanCheck = true;
                        break;
                    case 10024:
                        mCanSearch = true;
                    default:
                        break;
                }
            }
        }

        mRefreshLayout = findViewById(R.id.fresh_layout);
        // With this activity as delegate, pull and load-more gestures call the two
        // onBGARefreshLayout methods below.
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);

        mNoMessageLayout = findViewById(R.id.no_message_layout);
        mAuctionCarNoneMessage = findViewById(R.id.auction_car_none_message);
        mAuctionCarHaveMessage = findViewById(R.id.auction_car_have_message);
        // Both tab labels are handled by this activity's onClick.
        mAuctionCarNoneMessage.setOnClickListener(this);
        mAuctionCarHaveMessage.setOnClickListener(this);

        ListView mListView = findViewById(R.id.list_view);
        mCarDealInfoList = new ArrayList<>();
        mCarDealInfoNList = new ArrayList<>();
        mCarDealInfoYList = new ArrayList<>();
        // The adapter gets the same list instance, so later clear and addAll on mCarDealInfoList
        // change what it displays.
        mAuctionCarAdapter = new AuctionCarAdapter(this, mCarDealInfoList);
        mListView.setAdapter(mAuctionCarAdapter);

        // First load starts with no VIN filter at page 1.
        mSearchStr = "";
        mPageNo = 1;
        mApi = Api.GET_AUCTION_CAR_DATA;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView mBackImg = findViewById(R.id.title_back);
        mBackImg.setVisibility(View.VISIBLE);
        mBackImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tab switch sends no request; it restyles the two labels and copies the already loaded
        // list for that tab. Example: after pages holding 10 N rows and 3 Y rows, tapping the
        // second tab shows the 3 Y rows at once.
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.auction_car_none_message:
                mAuctionCarNoneMessage.setBackgroundResource(R.drawable.shape_stroke_fill_blue_left);
                mAuctionCarNoneMessage.setTextColor(getResources().getColor(com.tz.common.R.color.white));
                mAuctionCarHaveMessage.setBackgroundResource(R.drawable.shape_stroke_frame_blue_right);
                mAuctionCarHaveMessage.setTextColor(getResources().getColor(R.color.blue_main_color));
                mIsNoUpdata = true;
                mCarDealInfoList.clear();
                mCarDealInfoList.addAll(mCarDealInfoNList);
                mAuctionCarAdapter.notifyDataSetChanged();
                showListOrEmpty();
                break;
            case R.id.auction_car_have_message:
                mAuctionCarNoneMessage.setBackgroundResource(R.drawable.shape_stroke_frame_blue_left);
                mAuctionCarNoneMessage.setTextColor(getResources().getColor(R.color.blue_main_color));
                mAuctionCarHaveMessage.setBackgroundResource(R.drawable.shape_stroke_fill_blue_right);
                mAuctionCarHaveMessage.setTextColor(getResources().getColor(com.tz.common.R.color.white));
                mIsNoUpdata = false;
                mCarDealInfoList.clear();
                mCarDealInfoList.addAll(mCarDealInfoYList);
                mAuctionCarAdapter.notifyDataSetChanged();
                showListOrEmpty();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles between the refresh layout and the empty layout based on whether the visible list
     * has rows.
     */
    private void showListOrEmpty() {
        if (mCarDealInfoList.isEmpty()) {
            mRefreshLayout.setVisibility(View.GONE);
            mNoMessageLayout.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mNoMessageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initParams(DataParams mDataParams) {
        // Parameters depend on mApi, so every caller sets mApi before loadData, as each one here
        // does.
        switch (mApi) {
            case GET_AUCTION_CAR_DATA:
                // The stored session id is written as a cookie into the shared static header map
                // of VolleyDataUtils before the request.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" +
                        PreferencesUtils.getString("sessionid", ""));
                // Pages hold 10 rows; auctiondatehide is taken from the "auctioncarid" extra of
                // the launching intent.
                mDataParams.addParam("page", mPageNo + "");
                mDataParams.addParam("rows", "10");
                mDataParams.addParam("auctiondatehide", getIntent().getStringExtra("auctioncarid"));
                mDataParams.addParam("cheliangVINhaocondition", mSearchStr);
                break;
            case MAKE_SURE_AUCTION:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" +
                        PreferencesUtils.getString("sessionid", ""));
                // Uses the ids stored by the confirm button's listener just before the dialog was
                // shown.
                mDataParams.addParam("auctioncarid", mAuctioncarid);
                mDataParams.addParam("basecarid", mBasecarid);
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String mResultData) {
        LogUtil.d(TAG, mResultData);
        // Dispatches on the api argument of the finished request, not on the current mApi.
        switch (api) {
            case GET_AUCTION_CAR_DATA:
                // Both spinners stop whatever the reply contains.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                AuctionCarResult mAuctionCarResult = fromJson(mResultData, AuctionCarResult.class);
                // A reply asking for login opens LoginActivity and returns early, leaving all
                // lists unchanged.
                if (mAuctionCarResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (mAuctionCarResult.isSuccess()) {
                    // Rows from this page are appended to both tab lists, whichever tab is
                    // visible.
                    mCarDealInfoNList.addAll(mAuctionCarResult.getAuctionCarApiData().getCarDealInfoNList());
                    mCarDealInfoYList.addAll(mAuctionCarResult.getAuctionCarApiData().getCarDealInfoYList());
                    // Paging ends only when both lists of a page are empty; the tabs share one
                    // page counter, so one empty list alone keeps load-more on.
                    if (mAuctionCarResult.getAuctionCarApiData().getCarDealInfoNList().isEmpty() &&
                            mAuctionCarResult.getAuctionCarApiData().getCarDealInfoYList().isEmpty()) {
                        mCanLoadMore = false;
                    }
                    // The visible list is rebuilt from the whole accumulated tab list. Example:
                    // page 2 adds 4 N rows to 10, so the visible list is cleared and refilled with
                    // 14.
                    mCarDealInfoList.clear();
                    if (mIsNoUpdata) {
                        mCarDealInfoList.addAll(mCarDealInfoNList);
                    } else {
                        mCarDealInfoList.addAll(mCarDealInfoYList);
                    }
                    mAuctionCarAdapter.notifyDataSetChanged();
                    showListOrEmpty();
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;
            case MAKE_SURE_AUCTION:
                Result mResult = fromJson(mResultData, Result.class);
                if (mResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                // Errorcode "20007" is handled as a confirmed sale and reloads from page 1 so rows
                // show their new ycwconfirm state; "107" shows a fixed message and any other code
                // shows the failure string.
                if (mResult.getErrorcode().equals("20007")) {
                    showToast(getString(R.string.auction_make_sure_succeed));
                    mPageNo = 1;
                    mCarDealInfoList.clear();
                    mCarDealInfoNList.clear();
                    mCarDealInfoYList.clear();
                    mCanLoadMore = true;
                    mApi = Api.GET_AUCTION_CAR_DATA;
                    loadData(mApi, true);
                } else if (mResult.getErrorcode().equals("107")) {
                    showToast("卖家未确认");
                } else {
                    showToast(getString(R.string.auction_make_sure_false));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void errorResponse() {
        // On a failed request the spinners stop, a failed next page is stepped back, and the
        // lists keep their current contents.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        // The mPageNo > 1 guard keeps the counter at 1 or more. Example: a failed page 3 goes back
        // to 2, so the next load-more asks for page 3 again.
        if (mApi == Api.GET_AUCTION_CAR_DATA && mPageNo > 1) {
            mPageNo--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result, or the check screen opened without a request
        // code, leaves the list as it is.
        if (-1 == resultCode && requestCode == UP_IMAGE_SUCCEED) {
            mPageNo = 1;
            mCarDealInfoList.clear();
            mCarDealInfoNList.clear();
            mCarDealInfoYList.clear();
            mCanLoadMore = true;
            mApi = Api.GET_AUCTION_CAR_DATA;
            loadData(mApi, true);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Same reset as after a confirm or an upload: page 1, empty lists, paging re-enabled.
        mPageNo = 1;
        mCarDealInfoList.clear();
        mCarDealInfoNList.clear();
        mCarDealInfoYList.clear();
        mCanLoadMore = true;
        mApi = Api.GET_AUCTION_CAR_DATA;
        loadData(mApi, true);
        // The header is closed right after the request is sent, without waiting for the reply;
        // disposeResult and errorResponse close it again.
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Once paging has ended, the footer is closed and false is returned without sending a
        // request.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        // The page is raised before loadData because initParams reads mPageNo while building the
        // request.
        mPageNo++;
        mApi = Api.GET_AUCTION_CAR_DATA;
        loadData(mApi, true);
        return true;
    }

    /**
     * Reads the outer mIsNoUpdata and permission flags on every getView, so the buttons in each
     * row follow the tab selected when the row is drawn.
     */
    private class AuctionCarAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        /**
         * Same instance as the outer mCarDealInfoList.
         */
        private List<CarDealInfoN> mCarDealInfoList;
        private int mListType;
        private int mImgWidth;
        private int mImgHeight;

        AuctionCarAdapter(Context context, List<CarDealInfoN> carDealInfoList) {
            mLayoutInflater = LayoutInflater.from(context);
            this.mContext = context;
            this.mCarDealInfoList = carDealInfoList;
            setImgSize();
        }

        private void setImgSize() {
            // Width is a third of the screen less a margin, height is 3:4 of it. Example: a 1080
            // px screen gives 1080 / 3.4 = 317.6, cast to 317, and 317 * 3 / 4 = 237 in integer
            // division.
            mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
            mImgHeight = mImgWidth * 3 / 4;
        }

        @Override
        public int getCount() {
            return mCarDealInfoList.size();
        }

        /**
         * Rows are read from mCarDealInfoList by position in getView and its listeners rather than
         * through this method.
         */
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
            // A new row and holder are built on every call; the holder set as tag is not read back
            // here.
            convertView = mLayoutInflater.inflate(R.layout.item_auction_car, null);
            final ViewHolder holder = new ViewHolder();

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

            // Applies the size computed once in setImgSize to every row's image frame.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(mImgWidth, mImgHeight);
            holder.auctionCarLayout.setLayoutParams(mLayoutParams);

            // A gallery that is null or empty shows the placeholder image.
            // Otherwise the first entry is loaded with Globals.mPicDomain as prefix.
            if (mCarDealInfoList.get(position).getGalleryImages() == null ||
                    mCarDealInfoList.get(position).getGalleryImages().length == 0) {
                ImageLoader.getInstance().displayImage("drawable://2131558497", holder.auctionCarImg, CommonUtils.optionsList());
            } else {
                ImageLoader.getInstance().displayImage(Globals.mPicDomain +
                        mCarDealInfoList.get(position).getGalleryImages()[0], holder.auctionCarImg, CommonUtils.optionsList());
            }
            holder.auctionCarCard.setText(mCarDealInfoList.get(position).getChepaihaoma());
            holder.auctionCarName.setText(mCarDealInfoList.get(position).getChexing());
            holder.auctionCarNum.setText(getString(R.string.auction_car_num) + mCarDealInfoList.get(position).getCheliangVINhao());
            // Unuploaded tab: check and confirm are hidden, and upload shows only with mCanUpData.
            if (mIsNoUpdata) {
                holder.auctionCarUpLoad.setVisibility(View.VISIBLE);
                holder.auctionCarCheck.setVisibility(View.GONE);
                holder.auctionCarMakeSure.setVisibility(View.GONE);
                if (mCanUpData) {
                    holder.auctionCarUpLoad.setVisibility(View.VISIBLE);
                } else {
                    holder.auctionCarUpLoad.setVisibility(View.GONE);
                }
            } else {
                // Uploaded tab: confirm shows unless ycwconfirm is 1, which shows the
                // already-confirmed label instead; check shows only with mCanCheck.
                holder.auctionCarUpLoad.setVisibility(View.GONE);
                holder.auctionCarCheck.setVisibility(View.VISIBLE);
                if (mCarDealInfoList.get(position).getYcwconfirm() == 1) {
                    holder.auctionCarMakeSure.setVisibility(View.GONE);
                    holder.auctionCarAlreadyMakeSure.setVisibility(View.VISIBLE);
                } else {
                    holder.auctionCarMakeSure.setVisibility(View.VISIBLE);
                }
                if (mCanCheck) {
                    holder.auctionCarCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.auctionCarCheck.setVisibility(View.GONE);
                }
            }

            // Listeners capture the final position; upload opens AuctionDetailsActivity for a
            // result with UP_IMAGE_SUCCEED so onActivityResult can reload the list.
            holder.auctionCarUpLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    // The cast requires CarDealInfoN to implement Serializable, otherwise it
                    // throws ClassCastException on tap.
                    mBundle.putSerializable("auction_car_message", (Serializable) mCarDealInfoList.get(position));
                    switchActivityForResult(AuctionDetailsActivity.class, UP_IMAGE_SUCCEED, mBundle, 3);
                }
            });

            holder.auctionCarCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("auction_car_message", (Serializable) mCarDealInfoList.get(position));
                    // Check opens the same screen without a request code, so returning from it
                    // triggers no reload.
                    switchActivity(AuctionDetailsActivity.class, mBundle, 4);
                }
            });

            holder.auctionCarMakeSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids are kept in outer fields because the dialog's positive button sends
                    // a request that reads them in initParams.
                    mAuctioncarid = mCarDealInfoList.get(position).getAuctioncarid();
                    mBasecarid = mCarDealInfoList.get(position).getBasecarid();
                    makeSureDialog();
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

    /**
     * Only the positive button sends MAKE_SURE_AUCTION; cancel has a null listener, so nothing is
     * sent and the stored ids stay until the next confirm tap.
     */
    private void makeSureDialog() {
        new IosDialog.Builder(AuctionCarActivity.this).
                setMessage(getString(R.string.auction_make_sure)).
                setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With mApi set to MAKE_SURE_AUCTION, a failed confirm does not step
                        // mPageNo back in errorResponse.
                        mApi = Api.MAKE_SURE_AUCTION;
                        loadData(mApi, true);
                    }
                }).
                setNegativeButton(getString(R.string.cancel), null).create().show();
    }
}
