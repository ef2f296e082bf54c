/*
 * Shows a paged list of sold cars fetched from the server, which can be filtered by seller
 * confirmation status and by whether transfer documents were uploaded, or searched by VIN tail or
 * plate. The shared fields mApi, mPageNo, mStatusPosition, mUploadMessagePosition and
 * mSearchUseEdit decide which request initParams builds and which branch disposeResult takes.
 * Every filter pick, cleared search box, submitted search and picked VIN goes through reloadData,
 * which resets paging and empties the list before loading page 1. Typing 6 to 16 characters
 * instead runs a lookup whose matching VINs open in a drop-down. Both filter pop-ups are rebuilt
 * on each opening, so their highlight methods only work after the pop-up has been shown once.
 */
package com.cynemex.cardealer.activity;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.DealCarManagerAdapter;
import com.cynemex.cardealer.adapter.TransferVINListAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.CarTransferInfo;
import com.cynemex.cardealer.result.CarTransferInfosResult;
import com.cynemex.cardealer.result.VINListResult;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *成交车辆列表，可按卖方确认状态和过户资料筛选
 */
public class DealCarManagerActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{

    private static final String TAG = "Activity";
    /**
     * Given to the adapter in init. Pages are appended here and reloadData clears it, and each
     * change is followed by notifyDataSetChanged so the list view matches.
     */
    private List<CarTransferInfo> mCarTransferInfoList;
    private DealCarManagerAdapter mDealCarManagerAdapter;
    private PopupWindow mShowStatusPopWindow;
    private PopupWindow mShowUploadMessagePopWindow;
    /**
     * 1-based page number sent as "page". It is raised before each load-more and lowered again
     * when that page comes back empty or fails, so it stays on the last page that held rows.
     */
    private int mPageNo;
    private BGARefreshLayout mRefreshLayout;
    private boolean mLoadMore;
    /**
     * Set false once a page after the first returns no rows. Load-more is then refused until
     * reloadData sets it true again.
     */
    private boolean mCanLoadMore = true;
    private TextView transfer_status_all_text,transfer_status_sure_text,transfer_status_not_sure_text,transfer_status_not_pass_text;
    private ImageView transfer_status_all_img,transfer_status_sure_img,transfer_status_not_sure_img,transfer_status_not_pass_img;
    private TextView upload_message_all_text,upload_message_yes_text,upload_message_no_text;
    private ImageView upload_message_all_img,upload_message_yes_img,upload_message_no_img;
    /**
     * initParams maps these indexes to supplyconfirmstatus codes: 0 to "-2", 1 to "1", 2 to "0", 3
     * to "-1".
     */
    private int mStatusPosition = 0;//0-全部状态，1-已确认，2-未确认，3-未通过
    /**
     * initParams maps these indexes to hastransfer codes: 0 to "-2", 1 to "1", 2 to "0".
     */
    private int mUploadMessagePosition = 0;//0--全部，1--是，2--否
    private boolean mScreenMessageYes;
    private boolean mScreenMessageNo;
    private static final int START_TIME = 1;
    private static final int END_TIME = 2;
    private LinearLayout mNoMessageLayout;
    private ImageView deal_car_upload_message_img;
    private TextView deal_car_upload_message_text;
    private TimePickerView pvCustomTime;
    private String mStartTime = "";
    private String mEndTime = "";
    private ImageView mTransferStatusImg,mTransferScreenImg;
    private TextView mTransferStatusText;
    private TextView transfer_screen_text;
    /**
     * Picks the request initParams builds and the branch disposeResult takes. Typing switches it
     * to the VIN/plate lookup; reloadData and load-more switch it back to the list query.
     */
    private Api mApi;
    private EditText titleSearchEdit;
    /**
     * When true, the list query sends the search box text as fvinorplate and blank filter values
     * instead of the filter selections. Any filter pick or clearing the box sets it false.
     */
    private boolean mSearchUseEdit;
    private ImageView title_clean_edit_img;
    private int textStatus;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_deal_car_manager;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout, this);

        mNoMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);

        findViewById(R.id.transfer_status_text_layout).setOnClickListener(this);//交易状态筛选
        findViewById(R.id.transfer_screen_text_layout).setOnClickListener(this);//过户资料筛选

        mTransferStatusText = (TextView) findViewById(R.id.transfer_status_text);
        mTransferStatusImg = (ImageView) findViewById(R.id.transfer_status_img);
        deal_car_upload_message_text = (TextView) findViewById(R.id.deal_car_upload_message_text);
        deal_car_upload_message_img = (ImageView) findViewById(R.id.deal_car_upload_message_img);

        ListView transferList = (ListView) findViewById(R.id.transfer_list);
        mCarTransferInfoList = new ArrayList<>();
        mDealCarManagerAdapter = new DealCarManagerAdapter(this, mCarTransferInfoList);
        transferList.setAdapter(mDealCarManagerAdapter);

        mTransferScreenImg = (ImageView) findViewById(R.id.transfer_screen_img);
        transfer_screen_text = (TextView) findViewById(R.id.transfer_screen_text);

        title_clean_edit_img = (ImageView) findViewById(R.id.title_clean_edit_img);
        title_clean_edit_img.setOnClickListener(this);

        // Page and API must be set before loadData, because initParams reads both to build the
        // first request.
        mPageNo = 1;
        mApi = Api.GET_AUCTION_SUCCESS;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        titleSearchEdit = (EditText) findViewById(R.id.title_search_edit);
        titleSearchEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Input is capped at 17 characters. Because the watcher below needs fewer than 17, a
        // full-length entry starts no lookup; only the search key then queries the list.
        titleSearchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        titleSearchEdit.setHint("请输入车辆VIN号后6位/车牌号");//加载时的现实内容
        titleSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A lookup runs only for 6 to 16 characters. For example, "ABC123" (6) triggers
                // one, "ABC12" (5) does not, and a 17-character entry does not. The watcher also
                // fires on setText, so text set in code with such a length starts a lookup too.
                if (charSequence.length()>5&&charSequence.length()<17) {
                    // With this API, initParams sends only fvinorplate and disposeResult opens the
                    // VIN drop-down instead of appending to the list.
                    mApi = Api.GET_AUCTION_SUCCESS_FVIN_OR_PLATE;
                    loadData(mApi, false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        titleSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key runs the paged list query filtered by the box text. Returning
                // true consumes the action; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //在这里调用搜索的方法。

                    mSearchUseEdit = true;
                    reloadData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_clean_edit_img:
                // Acts only when the box holds text, so an already empty box causes no reload.
                // setText("") fires the watcher with length 0, which starts no lookup.
                if (!titleSearchEdit.getText().toString().isEmpty()){
                    titleSearchEdit.setText("");
                    mSearchUseEdit = false;
                    reloadData();
                }

                break;
            case R.id.transfer_status_text_layout://交易状态筛选
                showStatusPopItem();
                break;
            case R.id.transfer_screen_text_layout://过户资料筛选
                showUploadMessagePopItem();
                break;
            // In each status option, dismissing first lets its listener set the down arrow.
            // showTransferStatus then sets an up arrow, so the line after it restores the closed
            // down arrow (grey for 0, blue otherwise). The box is cleared and mSearchUseEdit reset
            // so initParams sends the new filter, not the search text.
            case R.id.transfer_status_all_text://全部，
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 0;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_grey);
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
                break;
            case R.id.transfer_status_sure_text://已确认，
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 1;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
                break;
            case R.id.transfer_status_not_sure_text://未确认，
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 2;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
                break;
            case R.id.transfer_status_not_pass_text://未通过，
                mShowStatusPopWindow.dismiss();
                mStatusPosition = 3;
                showTransferStatus(mStatusPosition);
                mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
                break;
            // The upload-document options use the same order. showUploadMessageStatus leaves an up
            // arrow, which the following line replaces with the down arrow for the closed state.
            case R.id.upload_message_all_text://全部，
                mShowUploadMessagePopWindow.dismiss();
                mUploadMessagePosition = 0;
                showUploadMessageStatus(mUploadMessagePosition);
                deal_car_upload_message_img.setImageResource(R.mipmap.down_triangle_grey);
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
                break;
            case R.id.upload_message_yes_text://是，
                mShowUploadMessagePopWindow.dismiss();
                mUploadMessagePosition = 1;
                showUploadMessageStatus(mUploadMessagePosition);
                deal_car_upload_message_img.setImageResource(R.mipmap.down_triangle_blue);
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
                break;
            case R.id.upload_message_no_text://否，
                mShowUploadMessagePopWindow.dismiss();
                mUploadMessagePosition = 2;
                showUploadMessageStatus(mUploadMessagePosition);
                deal_car_upload_message_img.setImageResource(R.mipmap.down_triangle_blue);
                titleSearchEdit.setText("");
                mSearchUseEdit = false;
                reloadData();
                break;
        }
    }

    @Override
    protected void initParams(DataParams p) {

        // Both branches put the session cookie, read from the "sessionid" preference, into the
        // header map held statically by VolleyDataUtils before adding parameters.
        switch (mApi) {
            case GET_AUCTION_SUCCESS:
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                p.addParam("page", "" + mPageNo);
                // Fixed page size of 10 rows.
                p.addParam("rows", "10");
                // Search mode sends blank status and transfer values with the box text as
                // fvinorplate. The return skips the filter switches below.
                if (mSearchUseEdit) {
                    p.addParam("supplyconfirmstatus", "");
                    p.addParam("hastransfer", "");
                    p.addParam("fvinorplate", titleSearchEdit.getText().toString());
                    return;
                }
                // For example, mStatusPosition 2 sends supplyconfirmstatus "0". An index outside 0
                // to 3 sends a blank value.
                switch (mStatusPosition){
                    case 0:
                        p.addParam("supplyconfirmstatus", "-2");
                        break;
                    case 1:
                        p.addParam("supplyconfirmstatus", "1");
                        break;
                    case 2:
                        p.addParam("supplyconfirmstatus", "0");
                        break;
                    case 3:
                        p.addParam("supplyconfirmstatus", "-1");
                        break;
                    default:
                        p.addParam("supplyconfirmstatus", "");
                        break;
                }
                // For example, mUploadMessagePosition 1 sends hastransfer "1" and 0 sends "-2". An
                // index outside 0 to 2 sends a blank value.
                switch (mUploadMessagePosition){
                    case 0:
                        p.addParam("hastransfer", "-2");
                        break;
                    case 1:
                        p.addParam("hastransfer", "1");
                        break;
                    case 2:
                        p.addParam("hastransfer", "0");
                        break;
                    default:
                        p.addParam("hastransfer", "");
                        break;
                }

                // In filter mode the VIN/plate parameter is always blank, so only the two filters
                // narrow the list.
                p.addParam("fvinorplate", "");
                break;
            // The lookup sends only the text, with no paging or filter parameters.
            case GET_AUCTION_SUCCESS_FVIN_OR_PLATE://车架号后6位或车牌号查询
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                p.addParam("fvinorplate", titleSearchEdit.getText().toString());
                break;
        }

    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case GET_AUCTION_SUCCESS://交易状态查询
                // Both refresh indicators are stopped before parsing, so they end even when the
                // login or failure checks return early.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                CarTransferInfosResult carTransferInfosResult = fromJson(result, CarTransferInfosResult.class);
                // A reply asking for login shows a prompt and opens LoginActivity, and leaves the
                // list unchanged.
                if (carTransferInfosResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!carTransferInfosResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // Rows are appended, not replaced. Because reloadData empties the list before page
                // 1, appending builds the whole list across pages.
                mCarTransferInfoList.addAll(carTransferInfosResult.getCarTransferInfosApiData().getCarTransferInfoList());
                mDealCarManagerAdapter.notifyDataSetChanged();
                // Trace: a request for page 3 returns no rows, so mCanLoadMore becomes false and
                // mPageNo drops back to 2. An empty page 1 does not disable load-more; it only
                // shows the empty layout below.
                if (mPageNo > 1 && carTransferInfosResult.getCarTransferInfosApiData().getCarTransferInfoList().isEmpty()) {
                    mCanLoadMore = false;
                    --mPageNo;
                }
                // Swaps the refresh layout for the no-data layout whenever the accumulated list is
                // empty.
                if (mCarTransferInfoList.isEmpty()) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoMessageLayout.setVisibility(View.GONE);

                }

                break;
            case GET_AUCTION_SUCCESS_FVIN_OR_PLATE://车架号查询
                VINListResult vinListResult = fromJson(result, VINListResult.class);
                if (vinListResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!vinListResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // With no matches, only a toast is shown and no drop-down opens.
                if (vinListResult.getVinListApiData().getCarTransferInfosList().isEmpty()) {
                    showNewToast("未查询到该车架号");
                } else {
                    // Copies each match's VIN into an array, in reply order, for the drop-down.
                    String vinNumber[] = new String[vinListResult.getVinListApiData().getCarTransferInfosList().size()];
                    for (int i = 0; i < vinListResult.getVinListApiData().getCarTransferInfosList().size(); i++) {
                        vinNumber[i] = vinListResult.getVinListApiData().getCarTransferInfosList().get(i).getCheliangVINhao();
                    }
                    showSearchVINPopItem(vinNumber);
                }
                // Puts focus back on the search box so the user can keep typing.
                titleSearchEdit.requestFocus();
                break;
        }
    }


    @Override
    protected void errorResponse() {
        // Stops both indicators. Only for the list query is the load-more increment undone, so a
        // failing page 4 leaves mPageNo at 3 and the next load-more asks for page 4 again.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        if (mPageNo > 1 && mApi == Api.GET_AUCTION_SUCCESS) {
            --mPageNo;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The header is closed right after starting the reload, without waiting for the reply;
        // disposeResult ends refreshing again when data arrives.
        reloadData();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the last page has been reached, the footer is closed and false tells the refresh
        // layout that nothing is loading.
        if (!mCanLoadMore) {
            mRefreshLayout.endLoadingMore();
            return false;
        }
        mLoadMore = true;
        // The page is raised before loading and rolled back by disposeResult or errorResponse.
        // mApi is reset so a lookup typed earlier does not make initParams build the VIN query.
        ++mPageNo;
        mApi = Api.GET_AUCTION_SUCCESS;
        loadData(mApi, true);
        return true;
    }

    /**
     * Resets paging and empties the list before requesting page 1. It also turns load-more back on
     * after an empty page switched it off.
     */
    private void reloadData() {
        mLoadMore = false;
        mPageNo = 1;
        // The old rows are cleared and shown as gone before the request, so page 1 is appended to
        // an empty list.
        mCarTransferInfoList.clear();
        mDealCarManagerAdapter.notifyDataSetChanged();
        mCanLoadMore = true;
        // Resetting the API here makes a search submitted right after typing, which had set the
        // lookup API, run the list query.
        mApi = Api.GET_AUCTION_SUCCESS;
        loadData(mApi, true);
    }

    /**
     * 车架号列表
     *
     * @param vinNumber
     */
    private void showSearchVINPopItem(final String[] vinNumber) {

        View popView = getLayoutInflater().inflate(R.layout.item_transfer_vin_list, null);
        // Full screen width and wrap-content height, dropped just below the title bar.
        final PopupWindow mPopWindow = new PopupWindow(popView, CommonUtils.getScreenWidth(this), ActionBar.LayoutParams.WRAP_CONTENT);
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        // The background drawable is fully transparent, so only the inflated layout is visible.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        // Focusable and outside-touchable, so a tap outside the drop-down dismisses it.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
        mPopWindow.showAsDropDown(findViewById(R.id.title), 0, 0);

        // The VINs are copied into a list for the adapter. The click listener reads the picked VIN
        // back from it by position.
        final List<String> shopSiteList = new ArrayList<String>();
        Collections.addAll(shopSiteList, vinNumber);

        ListView shopSiteListView = (ListView) popView.findViewById(R.id.item_vin_list);
        shopSiteListView.setAdapter(new TransferVINListAdapter(this, shopSiteList));

        shopSiteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mPopWindow.dismiss();
                // Search mode is set before reloadData so initParams sends the picked VIN. setText
                // also fires the watcher, so a VIN of 6 to 16 characters starts another lookup.
                mSearchUseEdit = true;
                titleSearchEdit.setText(shopSiteList.get(i));
                reloadData();
            }
        });
    }

    /**
     * 展示卖方确认状态选择
     *
     */
    private void showStatusPopItem() {

        // A new pop-up is built on every opening. The option fields below are overwritten with its
        // fresh views, which onClick and showTransferStatus then use. It drops below
        // transfer_status_layout.
        View popView = getLayoutInflater().inflate(R.layout.item_transfer_status, null);
        mShowStatusPopWindow = new PopupWindow(popView, CommonUtils.getScreenWidth(this), ActionBar.LayoutParams.WRAP_CONTENT);
        mShowStatusPopWindow.setAnimationStyle(R.style.popup_window_anim);
        mShowStatusPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        mShowStatusPopWindow.setFocusable(true);
        mShowStatusPopWindow.setOutsideTouchable(true);
        mShowStatusPopWindow.update();
        mShowStatusPopWindow.showAsDropDown(findViewById(R.id.transfer_status_layout), 0, 0);

        // On any dismissal the header arrow turns down: grey when "all" is selected, blue when a
        // status filter is active.
        mShowStatusPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mStatusPosition == 0) {
                    mTransferStatusImg.setImageResource(R.mipmap.down_triangle_grey);
                } else {
                    mTransferStatusImg.setImageResource(R.mipmap.down_triangle_blue);
                }
            }
        });

        transfer_status_all_text = (TextView) popView.findViewById(R.id.transfer_status_all_text);
        transfer_status_sure_text = (TextView) popView.findViewById(R.id.transfer_status_sure_text);
        transfer_status_not_sure_text = (TextView) popView.findViewById(R.id.transfer_status_not_sure_text);
        transfer_status_not_pass_text = (TextView) popView.findViewById(R.id.transfer_status_not_pass_text);
        // Option clicks go to the activity's onClick, which tells them apart by view id.
        transfer_status_all_text.setOnClickListener(this);
        transfer_status_sure_text.setOnClickListener(this);
        transfer_status_not_sure_text.setOnClickListener(this);
        transfer_status_not_pass_text.setOnClickListener(this);

        transfer_status_all_img = (ImageView) popView.findViewById(R.id.transfer_status_all_img);
        transfer_status_sure_img = (ImageView) popView.findViewById(R.id.transfer_status_sure_img);
        transfer_status_not_sure_img = (ImageView) popView.findViewById(R.id.transfer_status_not_sure_img);
        transfer_status_not_pass_img = (ImageView) popView.findViewById(R.id.transfer_status_not_pass_img);

        // Highlights the current selection in the newly inflated views.
        showTransferStatus(mStatusPosition);
    }

    /**
     * 交易状态选中后界而变化
     *
     * @param status
     */
    private void showTransferStatus(int status) {
        // All four options are reset to the normal color with ticks hidden, then only the chosen
        // one is highlighted. The fields must already be set by showStatusPopItem. A status
        // outside 0 to 3 leaves every option plain and the header unchanged.
        transfer_status_all_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        transfer_status_sure_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        transfer_status_not_sure_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        transfer_status_not_pass_text.setTextColor(Color.parseColor("#FF4A4A4A"));

        transfer_status_all_img.setVisibility(View.GONE);
        transfer_status_sure_img.setVisibility(View.GONE);
        transfer_status_not_sure_img.setVisibility(View.GONE);
        transfer_status_not_pass_img.setVisibility(View.GONE);
        switch (status) {
            case 0://全部，
                transfer_status_all_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_all_img.setVisibility(View.VISIBLE);

                // Position 0 restores the default header label in the normal color with a grey up
                // arrow. Cases 1 to 3 show the chosen label in the highlight color with a blue up
                // arrow.
                mTransferStatusText.setText("卖方确认状态");
                mTransferStatusText.setTextColor(Color.parseColor("#FF4A4A4A"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_grey);
                break;
            case 1://已确认，
                transfer_status_sure_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_sure_img.setVisibility(View.VISIBLE);

                mTransferStatusText.setText("已确认");
                mTransferStatusText.setTextColor(Color.parseColor("#FF0076FF"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_blue);
                break;
            case 2://未确认，
                transfer_status_not_sure_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_not_sure_img.setVisibility(View.VISIBLE);

                mTransferStatusText.setText("未确认");
                mTransferStatusText.setTextColor(Color.parseColor("#FF0076FF"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_blue);
                break;
            case 3://未通过，
                transfer_status_not_pass_text.setTextColor(Color.parseColor("#FF0076FF"));
                transfer_status_not_pass_img.setVisibility(View.VISIBLE);

                mTransferStatusText.setText("未通过");
                mTransferStatusText.setTextColor(Color.parseColor("#FF0076FF"));
                mTransferStatusImg.setImageResource(R.mipmap.up_triangle_blue);
                break;
        }
    }

    /**
     * 过户资料选择
     */
    private void showUploadMessagePopItem() {

        // Follows the status pop-up pattern: rebuilt each time, with fresh option views stored in
        // the fields. It is anchored under the same transfer_status_layout view as the status
        // pop-up.
        View popView = getLayoutInflater().inflate(R.layout.item_upload_message, null);
        mShowUploadMessagePopWindow = new PopupWindow(popView, CommonUtils.getScreenWidth(this), ActionBar.LayoutParams.WRAP_CONTENT);
        mShowUploadMessagePopWindow.setAnimationStyle(R.style.popup_window_anim);
        mShowUploadMessagePopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        mShowUploadMessagePopWindow.setFocusable(true);
        mShowUploadMessagePopWindow.setOutsideTouchable(true);
        mShowUploadMessagePopWindow.update();
        mShowUploadMessagePopWindow.showAsDropDown(findViewById(R.id.transfer_status_layout), 0, 0);

        // On dismissal the arrow turns down: grey for "all", blue when a yes or no filter is
        // active.
        mShowUploadMessagePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mUploadMessagePosition == 0) {
                    deal_car_upload_message_img.setImageResource(R.mipmap.down_triangle_grey);
                } else {
                    deal_car_upload_message_img.setImageResource(R.mipmap.down_triangle_blue);
                }
            }
        });

        upload_message_all_text = (TextView) popView.findViewById(R.id.upload_message_all_text);
        upload_message_yes_text = (TextView) popView.findViewById(R.id.upload_message_yes_text);
        upload_message_no_text = (TextView) popView.findViewById(R.id.upload_message_no_text);
        upload_message_all_text.setOnClickListener(this);
        upload_message_yes_text.setOnClickListener(this);
        upload_message_no_text.setOnClickListener(this);

        upload_message_all_img = (ImageView) popView.findViewById(R.id.upload_message_all_img);
        upload_message_yes_img = (ImageView) popView.findViewById(R.id.upload_message_yes_img);
        upload_message_no_img = (ImageView) popView.findViewById(R.id.upload_message_no_img);

        // Highlights the current upload-document selection in the newly inflated views.
        showUploadMessageStatus(mUploadMessagePosition);
    }

    /**
     * 过户资料上传选中后界尽变化
     *
     * @param status
     */
    private void showUploadMessageStatus(int status) {
        // Resets all three options before highlighting one. The fields must already be set by
        // showUploadMessagePopItem, and a status outside 0 to 2 leaves them all plain.
        upload_message_all_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        upload_message_yes_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        upload_message_no_text.setTextColor(Color.parseColor("#FF4A4A4A"));

        upload_message_all_img.setVisibility(View.GONE);
        upload_message_yes_img.setVisibility(View.GONE);
        upload_message_no_img.setVisibility(View.GONE);
        switch (status) {
            case 0://全部，
                upload_message_all_text.setTextColor(Color.parseColor("#FF0076FF"));
                upload_message_all_img.setVisibility(View.VISIBLE);

                // Position 0 restores the default header label. In all three cases the arrow is
                // set to the grey up arrow, which onClick or the dismiss listener later replaces
                // with a down arrow.
                deal_car_upload_message_text.setText("是否上传过户资料");
                deal_car_upload_message_text.setTextColor(Color.parseColor("#FF4A4A4A"));
                deal_car_upload_message_img.setImageResource(R.mipmap.up_triangle_grey);
                break;
            case 1://上传是，
                upload_message_yes_text.setTextColor(Color.parseColor("#FF0076FF"));
                upload_message_yes_img.setVisibility(View.VISIBLE);

                deal_car_upload_message_text.setText("是");
                deal_car_upload_message_text.setTextColor(Color.parseColor("#FF0076FF"));
                deal_car_upload_message_img.setImageResource(R.mipmap.up_triangle_grey);
                break;
            case 2://上传否，
                upload_message_no_text.setTextColor(Color.parseColor("#FF0076FF"));
                upload_message_no_img.setVisibility(View.VISIBLE);

                deal_car_upload_message_text.setText("否");
                deal_car_upload_message_text.setTextColor(Color.parseColor("#FF0076FF"));
                deal_car_upload_message_img.setImageResource(R.mipmap.up_triangle_grey);
                break;
        }
    }

}
