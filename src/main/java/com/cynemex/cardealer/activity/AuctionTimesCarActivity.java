/*
 * Shows the cars booked for one auction date and source, and lets the user reorder them, group
 * several into a joint auction, add a car, or cancel or revoke a single car's auction. The screen
 * has three modes, held in mListStatus, and each mode shows a different list view. The browse mode
 * shows the swipe list, the select mode shows the plain list with a check image per row, and the
 * reorder mode shows the drag-and-drop list. Every server call sets mApi and then calls loadData,
 * and the reply comes back through disposeResult with the same Api value. A successful change is
 * followed by a reset to page 1 and a fresh fetch of the details.
 */
package com.cynemex.cardealer.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AuctionTime;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.MainAuction;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.result.ResultMainAuction;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.IosDialog;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.view.SwipeListView;
import com.cynemex.cardealer.ycwcardealer.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that holds the car list and the permission flags, and switches among the three list
 * modes. It also implements the BGARefreshLayout delegate, so pull-to-refresh restarts from page 1
 * and load-more advances the page number.
 */
public class AuctionTimesCarActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private static final String TAG = "AuctionTimesCarActivity";
    /**
     * The first three values name the list modes kept in mListStatus. CANCEL_AUCTION and
     * REVOKE_AUCTION tell makeSureDialog which action to confirm. EDIT_AUCTION,
     * AUCTION_CAR_DETAILS and ADD_CAR are used as request codes for switchActivityForResult and
     * are matched again in onActivityResult.
     */
    private static final int AUCTION_CAR = 1;
    private static final int TOGETHER_AUCTION_CAR = 2;
    private static final int CHANGE_CAR_NUM = 3;
    private static final int CANCEL_AUCTION = 4;
    private static final int REVOKE_AUCTION = 5;
    private static final int EDIT_AUCTION = 6;
    private static final int AUCTION_CAR_DETAILS = 7;
    private static final int ADD_CAR = 8;
    private PopupWindow mPopWindow;
    private TextView auction_together_sure;
    private LinearLayout mAuctionBottomLayout;

    private AuctionTimesCarAdapter mAuctionCarAdapter;
    private ListView mListView;
    private DynamicListView mDynamicListView;
    private ArrayAdapter<String> mDynamicAdapter;
    private int mPageNo;
    /**
     * Current mode, one of AUCTION_CAR, TOGETHER_AUCTION_CAR or CHANGE_CAR_NUM. Both adapters read
     * it in getView to show or hide the check or drag image and the swipe panel, so views must be
     * refreshed after it changes.
     */
    private int mListStatus;
    private String mSearchStr;
    private boolean mCanLoadMore = true;
    private boolean mIsNoUpdata = true;
    /**
     * Permission flags. They are set only in init, from the operation ids stored with the login
     * data, and they start false, so any id that is absent keeps its action hidden or refused.
     */
    private boolean mCanAuctionTogether;
    private boolean mCanSureNum;
    private boolean mCanAddCar;
    private boolean mCanCancelAuction;
    private boolean mCanRevokeAuction;
    private boolean mCanModifyMessage;
    private AuctionTime mAuctionTime;
    /**
     * Ids of the selected cars joined with a trailing comma. It is built in onClick and read in
     * initParams and disposeResult, both of which drop the last character.
     */
    private String auctionIds = "";
    /**
     * Cars on screen, shared by reference with both adapters, so adding, clearing or reordering
     * here changes what every list shows once it is notified.
     */
    private List<MainAuction> mCarDealInfoList;
    /**
     * Selection flag per row, read by position in AuctionTimesCarAdapter.getView. Each load
     * appends one false for every car then in the list, so it is never shorter than
     * mCarDealInfoList.
     */
    private List<Boolean> mCarSelectBooleanList;
    private SwipeListView mSwipeListView;
    private LinearLayout mNoMessageLayout;
    private String mBasecarid;
    /**
     * Id of the car whose cancel or revoke is being confirmed. It is set by the row click
     * listeners and sent by initParams.
     */
    private String mAuctioncarid;

    /**
     * The call now being built. initParams switches on this field rather than on an argument, so
     * each caller assigns it before loadData.
     */
    private Api mApi;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_auction_times_car;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);//每个Activity启动的时候调用
        // The permissions come from the login reply saved in preferences. Each menu's operation
        // list is scanned, and any of the six matching ids turns one flag on.
        LoginResult result = fromJson(PreferencesUtils.getString("per_login_data", ""), LoginResult.class);
        for (LoginMenuOperas loginMenuOperas:result.getLoginApiData().getLoginMenuOperasList()){
            for (LoginOperas Operas : loginMenuOperas.getLoginOperasList()){
               switch (Operas.getOperaId()){
                   case 10048:
                       mCanAuctionTogether = true;
                       break;
                   case 10049:
                       mCanSureNum = true;
                       break;
                   case 10050:
                        mCanAddCar = true;
                        break;
                   case 10051:
                        mCanCancelAuction = true;
                        break;
                   case 10052:
                        mCanRevokeAuction = true;
                        break;
                    case 10053:
                        mCanModifyMessage = true;
                        break;
               }
            }
        }
        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        // The AuctionTime passed in by the caller names the date and source. It is used for the
        // title, as request parameters and for the screens this one opens, so the extra must be
        // present.
        mAuctionTime = (AuctionTime) getIntent().getSerializableExtra("auction_time");
        ((TextView) findViewById(R.id.title_text)).setText(mAuctionTime.getAuctionDate()+ " " + mAuctionTime.getSource());
        mAuctionBottomLayout = (LinearLayout) findViewById(R.id.auction_bottom_layout);
        auction_together_sure = (TextView) findViewById(R.id.auction_together_sure);
        auction_together_sure.setOnClickListener(this);
        findViewById(R.id.auction_together_cancel).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.list_view);
        mSwipeListView = (SwipeListView) findViewById(R.id.swipe_list_view);
        mDynamicListView = (DynamicListView) findViewById(R.id.dynamic_list_view);
        mCarDealInfoList = new ArrayList<>();
        mCarSelectBooleanList = new ArrayList<>();
        // One adapter instance feeds both the plain list and the swipe list, so a single
        // notifyDataSetChanged refreshes either mode.
        mAuctionCarAdapter = new AuctionTimesCarAdapter(this, mCarDealInfoList);
        mListView.setAdapter(mAuctionCarAdapter);
        mSwipeListView.setAdapter(mAuctionCarAdapter);
        // Dragging in the reorder list starts only from a touch on the auction_car_status_img
        // view, which MyListAdapter shows as a drag handle.
        mDynamicListView.enableDragAndDrop();
        mDynamicListView.setDraggableManager(new TouchViewDraggableManager(R.id.auction_car_status_img));
        mDynamicListView.setOnItemMovedListener(new MyOnItemMovedListener());
        mDynamicListView.setOnItemLongClickListener(new MyOnItemLongClickListener(mDynamicListView));
        // 点击切换选中状态
        mListView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the selection flag of the tapped row in select mode and redraws the rows
                // so the check image follows.
                if (mCarSelectBooleanList.get(position)){
                    mCarSelectBooleanList.set(position,false);
                }else {
                    mCarSelectBooleanList.set(position,true);
                }
                mAuctionCarAdapter.notifyDataSetChanged();
            }
        });

        mSwipeListView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("car_message", (Serializable) mCarDealInfoList.get(position));
                // A group with more than one car opens the list screen. A single car opens the
                // details screen at index 0 of its base info list. Both open with the
                // AUCTION_CAR_DETAILS request code, so an OK result reloads this list.
                if (mCarDealInfoList.get(position).getMainAuctionBaseInfosList().size() > 1){
                    switchActivityForResult(AuctionCarListActivity.class, AUCTION_CAR_DETAILS, bundle);
                }else {
                    bundle.putInt("position", 0);
                    switchActivityForResult(AuctionCarDetailsActivity.class, AUCTION_CAR_DETAILS, bundle);
                }
            }
        });
        // Starts in browse mode with the swipe list visible, then fetches page 1 of the date's
        // cars.
        mListStatus = AUCTION_CAR;
        mSwipeListView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mDynamicListView.setVisibility(View.GONE);
        mSearchStr = "";
        mPageNo = 1;
        mApi = Api.GET_AUCTION_TIMES_DETAILS;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        ImageView classifyImg = (ImageView) findViewById(R.id.title_classify_img);
        classifyImg.setVisibility(View.VISIBLE);
        classifyImg.setImageResource(R.mipmap.ic_title_right_img);
        classifyImg.setOnClickListener(this);
    }

    /**
     * Handles the title buttons, the bottom confirm and cancel bar, and the three popup menu
     * entries. The meaning of the confirm and cancel buttons depends on mListStatus.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.auction_together_sure:
                switch (mListStatus){
                    case TOGETHER_AUCTION_CAR:
                        // Counts the selected rows first. A joint auction needs at least two cars,
                        // so for example one selected row only shows a toast and sends nothing.
                        int selectNum = 0;
                        for (Boolean checkBool:mCarSelectBooleanList){
                            if (checkBool){
                                selectNum ++;
                            }
                        }
                        // Cleared before building, so ids from an earlier attempt do not pile up.
                        // With rows 0 and 2 selected this gives something like "12,15,", and the
                        // trailing comma is cut later.
                        auctionIds = "";
                        if (selectNum>1){
                            for (int i = 0;i<mCarSelectBooleanList.size();i++){
                                if (mCarSelectBooleanList.get(i)){
                                    auctionIds = auctionIds + mCarDealInfoList.get(i).getAuctionCarId() + ",";
                                }
                            }
                            // Asks the server whether the chosen cars may be auctioned together.
                            // Only a success reply opens the edit screen.
                            mApi = Api.CHECK_AUCTION_TOGETHER;
                            loadData(mApi, true);
                        }else {
                            showToast("请选择至少2条数据 ！");
                        }
                        break;
                    case CHANGE_CAR_NUM:
                        // Sends the order the user dragged into. The empty check matters because
                        // initParams cuts the last character of the joined ids, and an empty join
                        // would fail there.
                        if (!mCarDealInfoList.isEmpty()) {
                            mApi = Api.MODIFY_CAR_INDEX;
                            loadData(mApi, true);
                        }
                        break;
                }
                break;
            case R.id.auction_together_cancel:
                switch (mListStatus){
                    case TOGETHER_AUCTION_CAR:
                        // In select mode, cancel only clears the selections. In reorder mode it
                        // drops the dragged order and fetches page 1 again from the server.
                        for (int i = 0;i<mCarSelectBooleanList.size();i++){
                            mCarSelectBooleanList.set(i,false);
                        }
                        mAuctionCarAdapter.notifyDataSetChanged();
                        break;
                    case CHANGE_CAR_NUM:
                        mPageNo = 1;
                        mCarDealInfoList.clear();
                        mAuctionCarAdapter.notifyDataSetChanged();
                        mDynamicAdapter.notifyDataSetChanged();
                        mCanLoadMore = true;
                        mApi = Api.GET_AUCTION_TIMES_DETAILS;
                        loadData(mApi, true);
                        break;
                }
                // Whatever the mode, cancel hides the bottom bar and returns to browse mode with
                // the swipe list.
                mAuctionBottomLayout.setVisibility(View.GONE);
                mListStatus = AUCTION_CAR;
                mListView.setVisibility(View.GONE);
                mSwipeListView.setVisibility(View.VISIBLE);
                mDynamicListView.setVisibility(View.GONE);
                break;
            // The first popup entry enters select mode. The bar text changes to confirm the joint
            // auction, and the rows are redrawn so each one shows its check image.
            case R.id.pop_layout1:
                mPopWindow.dismiss();
                mAuctionBottomLayout.setVisibility(View.VISIBLE);
                auction_together_sure.setText("确认合拍");
                mListStatus = TOGETHER_AUCTION_CAR;
                mListView.setVisibility(View.VISIBLE);
                mSwipeListView.setVisibility(View.GONE);
                mAuctionCarAdapter.notifyDataSetChanged();
                mDynamicListView.setVisibility(View.GONE);
                break;
            // Opens the add-car screen for the same auction time. An OK result reloads this list
            // through onActivityResult.
            case R.id.pop_layout2:
                mPopWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putSerializable("auction_time", mAuctionTime);
                switchActivityForResult(AddCarActivity.class, ADD_CAR,bundle);
                break;
            // The third popup entry enters reorder mode, showing the drag list that MyListAdapter
            // draws over the same car list.
            case R.id.pop_layout3:
                mPopWindow.dismiss();
                mAuctionBottomLayout.setVisibility(View.VISIBLE);
                auction_together_sure.setText("确认车辆序号");
                mListStatus = CHANGE_CAR_NUM;
                mListView.setVisibility(View.GONE);
                mSwipeListView.setVisibility(View.GONE);
                mDynamicListView.setVisibility(View.VISIBLE);
                break;
            case R.id.title_classify_img:
                showPopItem(view);
                break;
        }
    }

    /**
     * Adds the session cookie and the call's parameters for the request named by mApi. The cookie
     * goes into the shared static header map of VolleyDataUtils before each of the four calls.
     */
    @Override
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_AUCTION_TIMES_DETAILS:
                VolleyDataUtils.mHeaders.put("Cookie","JSESSIONID="+ PreferencesUtils.getString("sessionid",""));
                params.addParam("auctiondate", mAuctionTime.getAuctionDate());
                params.addParam("sourceid", mAuctionTime.getSourceId());
                break;
            case CANCEL_AUCTION:
            case REVOKE_AUCTION:
                VolleyDataUtils.mHeaders.put("Cookie","JSESSIONID="+ PreferencesUtils.getString("sessionid",""));
                params.addParam("auctionid", mAuctioncarid);
                break;
            case CHECK_AUCTION_TOGETHER:
                VolleyDataUtils.mHeaders.put("Cookie","JSESSIONID="+ PreferencesUtils.getString("sessionid",""));
                // Drops the trailing comma. For example "12,15," becomes "12,15". onClick builds
                // this only when at least two ids are selected, so the string is never empty here.
                params.addParam("ids", auctionIds.substring(0,auctionIds.length()-1));
                break;
            case MODIFY_CAR_INDEX:
                VolleyDataUtils.mHeaders.put("Cookie","JSESSIONID="+ PreferencesUtils.getString("sessionid",""));
                // Joins the car ids in their current list order, which after dragging is the new
                // order. For example A,C,D,B gives "idA,idC,idD,idB".
                String recoveryData = "";
                for (MainAuction mainAuction : mCarDealInfoList) {
                    recoveryData = recoveryData + mainAuction.getAuctionCarId()+",";
                }
                params.addParam("data", recoveryData.substring(0,recoveryData.length()-1));
                break;
        }
    }

    /**
     * Parses each reply by the Api it belongs to. A login-required reply always sends the user to
     * LoginActivity before any other handling.
     */
    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG,result);
        switch (api) {
            case GET_AUCTION_TIMES_DETAILS:
                ResultMainAuction resultMainAuction = fromJson(result, ResultMainAuction.class);
                if (resultMainAuction.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }else if (!resultMainAuction.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    mSwipeListView.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                    return;
                }
                mNoMessageLayout.setVisibility(View.GONE);
                // The swipe list is shown again only in browse mode, so a refresh made during
                // another mode does not cover that mode's list.
                if (mListStatus == AUCTION_CAR) {
                    mSwipeListView.setVisibility(View.VISIBLE);
                }
                // Appends the new page to the shared list, then appends one false flag for every
                // car now in the list. This keeps the flag list at least as long as the car list
                // for getView.
                mCarDealInfoList.addAll(resultMainAuction.getApiDataMainAuction().getMainAuctionList());
                for (int i = 0; i <mCarDealInfoList.size() ; i++) {
                    mCarSelectBooleanList.add(false);
                }
                mAuctionCarAdapter.notifyDataSetChanged();
                // The drag adapter is rebuilt after every load because MyListAdapter adds its
                // string items only in its constructor. It needs one item for each car in the
                // list.
                mDynamicAdapter = new MyListAdapter(AuctionTimesCarActivity.this, mCarDealInfoList);
                mDynamicListView.setAdapter(mDynamicAdapter);
                break;
            // Cancel and revoke both reload from page 1 on success. The list is cleared first so
            // the fresh page does not stack on the old rows.
            case CANCEL_AUCTION:
                Result cancelAuction = fromJson(result, Result.class);
                if (cancelAuction.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (cancelAuction.isSuccess()) {
                    showToast("取消拍卖成功");
                    mPageNo = 1;
                    mCarDealInfoList.clear();
                    mAuctionCarAdapter.notifyDataSetChanged();
                    mCanLoadMore = true;
                    mApi = Api.GET_AUCTION_TIMES_DETAILS;
                    loadData(mApi, true);
                } else {
                    showToast("取消拍卖失败");
                }
                break;
            case REVOKE_AUCTION:
                Result revokeAuction = fromJson(result, Result.class);
                if (revokeAuction.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                }else if (revokeAuction.getErrorcode().equals("-6")){
                    showToast("车辆正在拍卖无法撤消拍卖");
                } else if (revokeAuction.isSuccess()) {
                    showToast("撤消拍卖成功");
                    mPageNo = 1;
                    mCarDealInfoList.clear();
                    mAuctionCarAdapter.notifyDataSetChanged();
                    mCanLoadMore = true;
                    mApi = Api.GET_AUCTION_TIMES_DETAILS;
                    loadData(mApi, true);
                } else {
                    showToast("撤消拍卖失败");
                }
                break;
            case CHECK_AUCTION_TOGETHER:
                Result checkAuctionTogether = fromJson(result, Result.class);
                if (checkAuctionTogether.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (checkAuctionTogether.isSuccess()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("auction_time", mAuctionTime);
                    // Hands the selected ids, without the trailing comma, together with the
                    // auction time to EditAuctionActivity. An OK result from that screen reloads
                    // this list.
                    bundle.putString("auction_id", auctionIds.substring(0,auctionIds.length()-1));
                    switchActivityForResult(EditAuctionActivity.class, EDIT_AUCTION, bundle, EDIT_AUCTION);
                } else {
                    showToast("相同用户上传的车辆才能合拍");
                }
                break;
            // A successful reorder leaves reorder mode and fetches the list again, so the rows
            // show the order the server now holds.
            case MODIFY_CAR_INDEX:
                Result modifyCarIndex = fromJson(result, Result.class);
                if (modifyCarIndex.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                }else if (modifyCarIndex.getErrorcode().equals("-6")){
                    showToast("车辆正在拍卖无法修改车辆序号");
                } else if (modifyCarIndex.isSuccess()) {
                    showToast("修改车辆序号成功");
                    mAuctionBottomLayout.setVisibility(View.GONE);
                    mListStatus = AUCTION_CAR;
                    mListView.setVisibility(View.GONE);
                    mSwipeListView.setVisibility(View.VISIBLE);
                    mDynamicListView.setVisibility(View.GONE);
                    mPageNo = 1;
                    mCarDealInfoList.clear();
                    mAuctionCarAdapter.notifyDataSetChanged();
                    mCanLoadMore = true;
                    mApi = Api.GET_AUCTION_TIMES_DETAILS;
                    loadData(mApi, true);
                } else {
                    showToast("该组车不能合拍");
                }
                break;
        }
    }

    /**
     * After an OK result from the edit, details or add-car screen, this returns to browse mode and
     * reloads page 1. Any other result or request code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case EDIT_AUCTION:
                    case AUCTION_CAR_DETAILS:
                    case ADD_CAR:
                        mAuctionBottomLayout.setVisibility(View.GONE);
                        // The flags are refilled to one false per current car before that list is
                        // cleared. The following load appends more flags, so every position stays
                        // covered.
                        mCarSelectBooleanList.clear();
                        for (int i = 0; i <mCarDealInfoList.size() ; i++) {
                            mCarSelectBooleanList.add(false);
                        }
                        mAuctionCarAdapter.notifyDataSetChanged();
                        mListStatus = AUCTION_CAR;
                        mSwipeListView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        mDynamicListView.setVisibility(View.GONE);
                        mPageNo = 1;
                        mCarDealInfoList.clear();
                        mAuctionCarAdapter.notifyDataSetChanged();
                        mCanLoadMore = true;
                        mApi = Api.GET_AUCTION_TIMES_DETAILS;
                        loadData(mApi, true);
                        break;
                }
                break;
        }
    }

    /**
     * Pull-to-refresh restarts paging from page 1 and empties the list before fetching.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPageNo = 1;
        mCarDealInfoList.clear();
        mAuctionCarAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        mApi = Api.GET_AUCTION_TIMES_DETAILS;
        loadData(mApi, true);
    }

    /**
     * Returns false to tell the refresh layout there is nothing more to load when mCanLoadMore is
     * off. Otherwise it raises mPageNo and fetches again.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!mCanLoadMore) {
            return false;
        }
        mPageNo++;
        mApi = Api.GET_AUCTION_TIMES_DETAILS;
        loadData(mApi, true);
        return true;
    }

    /**
     * Builds the top-right menu each time it opens. Each of its three entries is shown only when
     * the matching permission flag is set, and all of them route their clicks to onClick.
     */
    private void showPopItem(View v) {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(
                R.layout.item_auction_car_time_pop, null);
        LinearLayout layout1 = (LinearLayout) contentView.findViewById(R.id.pop_layout1);
        LinearLayout layout2 = (LinearLayout) contentView.findViewById(R.id.pop_layout2);
        LinearLayout layout3 = (LinearLayout) contentView.findViewById(R.id.pop_layout3);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        if (mCanAuctionTogether) {
            layout1.setVisibility(View.VISIBLE);
        }else {
            layout1.setVisibility(View.GONE);
        }
        if (mCanAddCar) {
            layout2.setVisibility(View.VISIBLE);
        }else {
            layout2.setVisibility(View.GONE);
        }
        if (mCanSureNum) {
            layout3.setVisibility(View.VISIBLE);
        }else {
            layout3.setVisibility(View.GONE);
        }
        // The popup is a fixed 450 by 450 pixels. It is focusable and touchable outside, so a
        // touch outside it or the back key closes it.
        mPopWindow = new PopupWindow(contentView,
                450, 450);
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        // Drops the popup below the title icon, moved 250 pixels left and 30 down from it.
        mPopWindow.showAsDropDown(v, -250, 30);//设置显示的位置
    }

    /**
     * Asks the user to confirm a cancel or revoke of one car, naming the car by the carCard text.
     * Any status other than CANCEL_AUCTION is treated as a revoke.
     */
    private void makeSureDialog(final int position,final int status, String carName) {
        IosDialog.Builder iosBuilder = new IosDialog.Builder(this);
        iosBuilder.setTitle(getString(R.string.system_prompt_message));
        if (status == CANCEL_AUCTION){
            iosBuilder.setMessage("确认要取消" + carName + "的拍卖？");
        }else {
            iosBuilder.setMessage("确认要撤销" + carName + "的拍卖？");
        }
        iosBuilder.setPositiveButton(getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request uses mAuctioncarid, which the row click set just before
                        // opening the dialog.
                        if (status == CANCEL_AUCTION){
                            mApi = Api.CANCEL_AUCTION;
                        }else {
                            mApi = Api.REVOKE_AUCTION;
                        }
                        loadData(mApi, true);
                        dialog.dismiss();
                        // Closes the swiped-open row. The child index is the list position minus
                        // the first visible position, for example 12 minus 10 gives child 2. A row
                        // that has scrolled off screen has no child, so null is skipped.
                        View child = mSwipeListView.getChildAt(position - mSwipeListView.getFirstVisiblePosition());
                        if (child != null) {
                            mSwipeListView.hiddenView(child);
                        }
                    }
                });
        iosBuilder.setNegativeButton(getString(R.string.cancel), null).create()
                .show();
    }

    @Override
    protected void errorResponse() {
    }

    /**
     * Drag-and-drop adapter for reorder mode. Its items are just the strings "0" to "n-1", one per
     * car, used for stable ids, while each row is drawn from mCarDealInfoList by position.
     */
    private class MyListAdapter extends ArrayAdapter<String> {
        private Context mContext;
        private int mImgWidth;
        private int mImgHeight;
        private List<MainAuction> mCarDealInfoList;
        private ColorStateList mStatusTextColors;

        /**
         * The item count is fixed here from the list size at construction, which is why
         * disposeResult builds a new instance after each load.
         */
        MyListAdapter(final Context mContext, final List<MainAuction> cars) {
            mCarDealInfoList = cars;
            this.mContext = mContext;
            for (int i = 0; i < mCarDealInfoList.size(); i++) {
                add("" + i);
            }
            setImgSize();
        }
        /**
         * The row image box is the screen width divided by 3.4, with a 4:3 shape. For example, a
         * width of 1080 gives 317 by 237.
         */
        private void setImgSize() {
            //根据屏幕宽度调整图片样式
            mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
            mImgHeight = mImgWidth * 3 / 4;
        }

        /**
         * Each id is the hash of the item string, so an id moves with its item when the items are
         * reordered during a drag.
         */
        @Override
        public long getItemId(int position) {
            //必须确保我们的ID在某些变化的基础上稳定
            return getItem(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_auction_times_car, parent, false);
            }
            //取得布局里的控件
            RelativeLayout car_layout = (RelativeLayout) convertView.findViewById(R.id.auction_car_layout);
            ImageView car_img = (ImageView) convertView.findViewById(R.id.auction_car_img);
            TextView car_card = (TextView) convertView.findViewById(R.id.auction_car_card);
            TextView car_name = (TextView) convertView.findViewById(R.id.auction_car_name);
            TextView car_num = (TextView) convertView.findViewById(R.id.auction_car_num);
            TextView car_status = (TextView) convertView.findViewById(R.id.auction_car_test_status);
            // Saves the default status colour from the first row so that rows recycled after
            // showing the red revoked colour can be reset.
            if (mStatusTextColors == null) {
                mStatusTextColors = car_status.getTextColors();
            }
            ImageView car_status_img = (ImageView) convertView.findViewById(R.id.auction_car_status_img);
            LinearLayout right_layout = (LinearLayout) convertView.findViewById(R.id.auction_right_layout);
            TextView itemCancelAuctionText = (TextView)convertView.findViewById(R.id.item_cancel_auction_layout);
            TextView itemRevokeAuctionText = (TextView)convertView.findViewById(R.id.item_revoke_auction_layout);
            // 设置左侧图片的宽高,
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImgWidth,mImgHeight);
            car_layout.setLayoutParams(layoutParams);
            String imgUrl = "";
            String carCard = "";
            String carName = "";
            String canTogether = "";
            // The image, the getChepaihaoma text and the getChexing text come from the first base
            // info of the group. More than one base info marks a joint auction. A group with no
            // base info shows blank text and the single-auction label.
            if (!mCarDealInfoList.get(position).getMainAuctionBaseInfosList().isEmpty()){
                if (!mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getMainAuctionGalleryImagesList().isEmpty()) {
                    imgUrl = Globals.mPicDomain + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getMainAuctionGalleryImagesList().get(0).getImage();
                } else {
                    imgUrl = "";
                }
                carCard = mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getChepaihaoma();
                car_card.setText(carCard);
                carName = mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getChexing();
                car_name.setText(carName);
                if (mCarDealInfoList.get(position).getMainAuctionBaseInfosList().size()>1){
                    canTogether = "车辆合拍";
                }else {
                    canTogether = "车辆单拍";
                }
            }else {
                car_card.setText("");
                car_name.setText("");
                canTogether = "车辆单拍";
            }
            String statusStr = "";
            // The colour is reset first, so only status -1 ends up red on a reused row.
            car_status.setTextColor(mStatusTextColors);
            // Maps the status code to a label. Any code outside -1 to 3 gets the same label as 0.
            switch (mCarDealInfoList.get(position).getStatus()) {
                case -1:
                    statusStr = "已撤销拍卖";
                    car_status.setTextColor(getResources().getColor(R.color.red_text_color));
                    break;
                case 0:
                    statusStr = "未开始拍卖";
                    break;
                case 1:
                    statusStr = "正在拍卖";
                    break;
                case 2:
                    statusStr = "已流拍";
                    break;
                case 3:
                    statusStr = "已中拍";
                    break;
                default:
                    statusStr = "未开始拍卖";
                    break;
            }
            car_num.setText("起拍价：" + mCarDealInfoList.get(position).getStartPrice()+ "元");
            car_status.setText(canTogether+"/"+statusStr);
            ImageLoader.getInstance().displayImage(imgUrl, car_img, CommonUtils.optionsList());
            car_status_img.setImageResource(R.mipmap.ic_dynamic);
            // The drag handle shows in both selection and reorder modes, and the swipe action
            // panel only in browse mode.
            switch (mListStatus){
                case AUCTION_CAR:
                    car_status_img.setVisibility(View.GONE);
                    right_layout.setVisibility(View.VISIBLE);
                    break;
                case TOGETHER_AUCTION_CAR:
                    car_status_img.setVisibility(View.VISIBLE);
                    right_layout.setVisibility(View.GONE);
                    break;
                case CHANGE_CAR_NUM:
                    car_status_img.setVisibility(View.VISIBLE);
                    right_layout.setVisibility(View.GONE);
                    break;
            }
            return convertView;
        }

        /**
         * Stable ids let DynamicListView follow the rows by id while they are dragged.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
    /**
     * ListView的item长按时的监听器，在听到时启动拖动.
     */
    private static class MyOnItemLongClickListener implements AdapterView.OnItemLongClickListener {
        /**
         * Starts a drag on long press. It subtracts the header count because list positions
         * include header rows, which the adapter positions do not.
         */
        private final DynamicListView mListView;
        MyOnItemLongClickListener(final DynamicListView listView) {
            mListView = listView;
        }
        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            if (mListView != null) {
                mListView.startDragging(position - mListView.getHeaderViewsCount());
            }
            // Returns true to consume the long press, so no other long-press handling runs after
            // the drag starts.
            return true;
        }
    }
    /**
     * Keeps mCarDealInfoList in the order the user dragged into, which MODIFY_CAR_INDEX later
     * sends.
     */
    private class MyOnItemMovedListener implements OnItemMovedListener {
        @Override
        public void onItemMoved(final int originalPosition, final int newPosition) {
            // Removes the moved car and shifts the cars in between by one place. For example
            // [A,B,C,D] with 1 moved to 3 becomes [A,C,D,B], and moving 3 to 1 gives [A,D,B,C].
            MainAuction temp = mCarDealInfoList.get(originalPosition);
            if (originalPosition < newPosition) {
                for (int i = originalPosition; i < newPosition; i++) {
                    mCarDealInfoList.set(i, mCarDealInfoList.get(i + 1));
                }
                mCarDealInfoList.set(newPosition, temp);
            } else {
                for (int i = originalPosition; i > newPosition; i--) {
                    mCarDealInfoList.set(i, mCarDealInfoList.get(i - 1));
                }
                mCarDealInfoList.set(newPosition, temp);
            }
            mDynamicAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Adapter shared by the browse swipe list and the select list. It also wires each row's cancel
     * and revoke buttons, checking the permission flags.
     */
    private class AuctionTimesCarAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private List<MainAuction> mCarDealInfoList;
        private int mImgWidth;
        private int mImgHeight;
        private int mListType;

        AuctionTimesCarAdapter(Context context, List<MainAuction> carDealInfoList) {
            this.mLayoutInflater = LayoutInflater.from(context);
            this.mContext = context;
            this.mCarDealInfoList = carDealInfoList;
            setImgSize();
        }

        private void setImgSize() {
            //根据屏幕宽度调整图片样式
            mImgWidth = (int) (CommonUtils.getScreenWidth(mContext) / 3.4);
            mImgHeight = mImgWidth * 3 / 4;
        }
        @Override
        public int getCount() {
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
        /**
         * Rows are recycled through a ViewHolder. Every field is set again on each call, so no
         * data from the previous row stays visible.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_auction_times_car,
                        null);
                holder=new ViewHolder();
                //取得布局里的控件
                holder.auctionCarLayout = (RelativeLayout) convertView.findViewById(R.id.auction_car_layout);
                holder.auctionCarImg = (ImageView) convertView.findViewById(R.id.auction_car_img);
                holder.auctionCarCard = (TextView) convertView.findViewById(R.id.auction_car_card);
                holder.auctionCarName = (TextView) convertView.findViewById(R.id.auction_car_name);
                holder.auctionCarNum = (TextView) convertView.findViewById(R.id.auction_car_num);
                holder.auctionCarStatus = (TextView) convertView.findViewById(R.id.auction_car_test_status);
                holder.auctionCarStatusImg = (ImageView) convertView.findViewById(R.id.auction_car_status_img);
                holder.item_right = (LinearLayout) convertView.findViewById(R.id.auction_right_layout);
                holder.itemCancelAuctionText = (TextView)convertView.findViewById(R.id.item_cancel_auction_layout);
                holder.itemRevokeAuctionText = (TextView)convertView.findViewById(R.id.item_revoke_auction_layout);
                // 设置Tag()
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 设置左侧图片的宽高,
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImgWidth,mImgHeight);
            holder.auctionCarLayout.setLayoutParams(layoutParams);
            String imgUrl = "";
            final String carCard;
            String carName;
            String statusStr;
            String canTogether;
            if (!mCarDealInfoList.get(position).getMainAuctionBaseInfosList().isEmpty()){
                if (!mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getMainAuctionGalleryImagesList().isEmpty()) {
                    imgUrl = Globals.mPicDomain + mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getMainAuctionGalleryImagesList().get(0).getImage();
                } else {
                    imgUrl = "";
                }
                carCard = mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getChepaihaoma();
                holder.auctionCarCard.setText(carCard);
                carName = mCarDealInfoList.get(position).getMainAuctionBaseInfosList().get(0).getChexing();
                holder.auctionCarName.setText(carName);
                if (mCarDealInfoList.get(position).getMainAuctionBaseInfosList().size()>1){
                    canTogether = "车辆合拍";
                }else {
                    canTogether = "车辆单拍";
                }
            }else {
                carCard = "";
                carName = "";
                holder.auctionCarCard.setText("");
                holder.auctionCarName.setText("");
                canTogether = "车辆单拍";
            }
            // Uses the same status labels as MyListAdapter, but without the red colour for revoked
            // cars.
            switch (mCarDealInfoList.get(position).getStatus()) {
                case -1:
                    statusStr = "已撤销拍卖";
                    break;
                case 0:
                    statusStr = "未开始拍卖";
                    break;
                case 1:
                    statusStr = "正在拍卖";
                    break;
                case 2:
                    statusStr = "已流拍";
                    break;
                case 3:
                    statusStr = "已中拍";
                    break;
                default:
                    statusStr = "未开始拍卖";
                    break;
            }
            holder.auctionCarNum.setText("起拍价：" + mCarDealInfoList.get(position).getStartPrice()+ "元");
            holder.auctionCarStatus.setText(canTogether+"/"+statusStr);
            ImageLoader.getInstance().displayImage(imgUrl, holder.auctionCarImg, CommonUtils.optionsList());
            // Reads the selection flag by position, which relies on the flag list covering every
            // car position.
            if (mCarSelectBooleanList.get(position)){
                holder.auctionCarStatusImg.setImageResource(R.mipmap.ic_state_true);
            }else {
                holder.auctionCarStatusImg.setImageResource(R.mipmap.ic_state_false);
            }
            switch (mListStatus){
                case AUCTION_CAR:
                    holder.auctionCarStatusImg.setVisibility(View.GONE);
                    holder.item_right.setVisibility(View.VISIBLE);
                    break;
                case TOGETHER_AUCTION_CAR:
                    holder.auctionCarStatusImg.setVisibility(View.VISIBLE);
                    holder.item_right.setVisibility(View.GONE);
                    break;
                case CHANGE_CAR_NUM:
                    holder.auctionCarStatusImg.setVisibility(View.VISIBLE);
                    holder.item_right.setVisibility(View.GONE);
                    break;
            }
            // The swipe-revealed action panel is sized to the swipe list's right view width, so a
            // swipe opens exactly the buttons.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(mSwipeListView.getRightViewWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            holder.item_right.setLayoutParams(params1);
            // The listeners are set again on each getView so the captured position and carCard
            // belong to the row now shown. Without the permission a toast is shown and no dialog
            // opens.
            holder.itemCancelAuctionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCanCancelAuction) {
                        mAuctioncarid = mCarDealInfoList.get(position).getAuctionCarId();
                        makeSureDialog(position, CANCEL_AUCTION, carCard);
                    } else {
                        showToast("您没有该权限");
                    }
                }
            });
            holder.itemRevokeAuctionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCanRevokeAuction) {
                        mAuctioncarid = mCarDealInfoList.get(position).getAuctionCarId();
                        makeSureDialog(position, REVOKE_AUCTION, carCard);
                    } else {
                        showToast("您没有该权限");
                    }
                }
            });
            return convertView;
        }
        /**
         * Holds the row's views after the first findViewById lookups, so recycled rows skip those
         * lookups.
         */
        private class ViewHolder{
            RelativeLayout auctionCarLayout;
            ImageView auctionCarImg;
            TextView auctionCarCard;
            TextView auctionCarName;
            TextView auctionCarNum;
            TextView auctionCarStatus;
            ImageView auctionCarStatusImg;
            LinearLayout item_right;
            TextView itemCancelAuctionText;
            TextView itemRevokeAuctionText;
        }
    }
}
