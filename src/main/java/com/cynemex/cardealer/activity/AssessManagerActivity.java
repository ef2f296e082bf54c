/*
 * Lists the cars under assessment ten per page, with filtering, VIN search, pull-to-refresh and
 * load-more, and opens the assessment editor for a row or for a new record. Every reload resets
 * mPageNo to 1, re-enables loading more, clears mBaseInfosList and calls loadData. initParams then
 * builds the ASSESS_GET_CAR request from the search box and the filter fields, and disposeResult
 * appends the returned page to the list shared with the adapter. Filters come back from
 * ScreenActivity through onActivityResult and the detection status comes from a popup menu;
 * returns from the editor also trigger a reload. The permission to create an assessment is read
 * once from the stored login data in init.
 */
package com.cynemex.cardealer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.AssessManagerAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AssessCarResult;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.result.MainAuctionBaseInfos;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

public class AssessManagerActivity extends DataLoadActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    /**
     * Request code for the filter screen; the editor flows use 17 and 18, which onActivityResult
     * handles separately.
     */
    private static final int SCREEN=1;

    private static final String TAG="AssessManagerActivity";

    private BGARefreshLayout mRefreshLayout;
    private LinearLayout mNoMessageLayout;

    private TextView mCarConditionTypeText;
    //弹出PopWindow
    private PopupWindow mPopWindow;

    private EditText mTitleSearchEdit;

    private AssessManagerAdapter mAssessManagerAdapter;

    //条件
    private String mCreateStartTime="",mCreateEndTime="",mStartTime="",mEndTime="",
            mSourceId="",mSource="",mCarStatus="",mCarIds="",mModStatus="",mSite="",
            mSiteId="",mAssess="",mAssessId="";
    //网络访问
    private Api mApi;
    /**
     * Page number sent as "page": it starts at 1, goes up by one per load-more and is stepped back
     * when a later page comes back empty.
     */
    private int mPageNo;
    /**
     * Backing list shared with the adapter: results are appended to it and it is cleared before
     * each fresh first-page load, so the adapter must be notified after every change.
     */
    private List<MainAuctionBaseInfos> mBaseInfosList;
    /**
     * mCanLoadMore stops load-more once an empty later page has been seen; add records whether the
     * user may create a new assessment.
     */
    private boolean mCanLoadMore=true,add=false;

    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        // The login response stored as JSON is parsed again to find permissions: add becomes true
        // only if the menu with id 83 contains an operation with id 10177.
        List<LoginMenuOperas> loginMenuOperasList=fromJson(PreferencesUtils.getString("per_login_data",""),LoginResult.class).getLoginApiData()
                .getLoginMenuOperasList();
        for (LoginMenuOperas loginMenuOperas:loginMenuOperasList){
            if (loginMenuOperas.getMenuId()==83){
                for (LoginOperas loginOperas:loginMenuOperas.getLoginOperasList()){
                    if (loginOperas.getOperaId()==10177)
                        add=true;
                }
            }
        }

        //刷新加载更多
        mRefreshLayout=(BGARefreshLayout)findViewById(R.id.fresh_layout);
        mRefreshLayout.setDelegate(this);
        CommonUtils.setBGARefreshLayout(mRefreshLayout,this);

        mNoMessageLayout=(LinearLayout)findViewById(R.id.no_message_layout);

        //查看车况类型
        findViewById(R.id.car_condition_type_layout).setOnClickListener(this);
        mCarConditionTypeText=(TextView)findViewById(R.id.car_condition_type_text);

        //全部筛选
        findViewById(R.id.car_condition_screen_text).setOnClickListener(this);

        //新增评估
        findViewById(R.id.assess_manager_new_assess_btn).setOnClickListener(this);
        ListView mAssessListView=(ListView)findViewById(R.id.assess_manager_list);
        mBaseInfosList=new ArrayList<>();
        mAssessManagerAdapter=new AssessManagerAdapter(this,mBaseInfosList);
        mAssessListView.setAdapter(mAssessManagerAdapter);
        // The tapped row's car data is passed to NewAssessActivity; a RESULT_OK return under code
        // 18 reloads the list from page 1.
        mAssessListView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                bundle.putString("baseCarId",mBaseInfosList.get(position).getBaseCarId());
                bundle.putString("chexing",mBaseInfosList.get(position).getChexing());
                bundle.putString("shopName",mBaseInfosList.get(position).getShopName());
                bundle.putString("createTime",mBaseInfosList.get(position).getCreateTime());
                bundle.putString("accountUser",mBaseInfosList.get(position).getAccountUser());
                bundle.putString("status",mBaseInfosList.get(position).getDetectStatus()+"");
                bundle.putInt("auction_status",mBaseInfosList.get(position).getModStatus());
                bundle.putInt("assess_from_type",0);
                switchActivityForResult(NewAssessActivity.class,18,bundle,18);
            }
        });

        //网络访问
        mPageNo = 1;
        // mApi must be set before loadData because initParams chooses the request parameters by
        // switching on it.
        mApi=Api.ASSESS_GET_CAR;
        loadData(mApi,true);

    }

    @Override
    protected void initTitle() {
        ((ImageView)findViewById(R.id.title_back)).setOnClickListener(this);
        TextView title_right_text=(TextView)findViewById(R.id.title_right_text);
        title_right_text.setText("搜索");
        title_right_text.setOnClickListener(this);

        mTitleSearchEdit=(EditText)findViewById(R.id.title_search_edit);
        mTitleSearchEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The box accepts up to 17 characters, the length of a full VIN, while the hint asks for
        // the last six; whatever is typed is trimmed and sent as fvin.
        mTitleSearchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        mTitleSearchEdit.setHint("车辆VIN号后6位");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            // Searching restarts paging from page 1 with the current text and filters.
            case R.id.title_right_text:
                mPageNo = 1;
                mCanLoadMore=true;
                mBaseInfosList.clear();
                mApi=Api.ASSESS_GET_CAR;
                loadData(mApi,true);
                break;
            // The current filters are handed over under the same keys onActivityResult reads back;
            // mCarStatus is not among them and is set only through the popup.
            case R.id.car_condition_screen_text:
                Bundle bundle=new Bundle();
                bundle.putString("create_start_time",mCreateStartTime);
                bundle.putString("create_end_time",mCreateEndTime);
                bundle.putString("start_time",mStartTime);
                bundle.putString("end_time",mEndTime);
                bundle.putString("source_id",mSourceId);
                bundle.putString("source",mSource);
                bundle.putString("auction_type",mModStatus);
                bundle.putString("site",mSite);
                bundle.putString("siteId",mSiteId);
                bundle.putString("assess",mAssess);
                bundle.putString("mAssessId",mAssessId);
                switchActivityForResult(ScreenActivity.class,SCREEN,bundle);
                break;
            case R.id.car_condition_type_layout:
                showPopItem(v);
                break;
            // Only this option checks for a change: choosing "already tested" again does not
            // reload, while the other two options always reload.
            case R.id.item_assess_manager_already_test_text:
                mPopWindow.dismiss();
                if (!mCarStatus.equals("1")){
                    mCarConditionTypeText.setText("已检测");
                    mCarStatus="1";
                    mCanLoadMore=true;
                    mPageNo = 1;
                    mBaseInfosList.clear();
                    mApi=Api.ASSESS_GET_CAR;
                    loadData(mApi,true);
                }
                break;
            case R.id.item_assess_manager_not_test_text:
                mPopWindow.dismiss();
                    mCarConditionTypeText.setText("未检测");
                    mCarStatus="0";
                    mCanLoadMore=true;
                    mPageNo = 1;
                    mBaseInfosList.clear();
                    mApi=Api.ASSESS_GET_CAR;
                    loadData(mApi,true);
                break;
            case R.id.item_assess_manager_all_text:
                mPopWindow.dismiss();
                    mCarConditionTypeText.setText("全部");
                    mCarStatus="";
                    mCanLoadMore=true;
                    mPageNo = 1;
                    mBaseInfosList.clear();
                    mApi=Api.ASSESS_GET_CAR;
                    loadData(mApi,true);
                break;
            // Without the permission found in init a toast is shown instead of opening the editor;
            // a RESULT_OK return under code 17 reloads the list.
            case R.id.assess_manager_new_assess_btn:
                if (add) {
                    Bundle bundle1=new Bundle();
                    bundle1.putInt("assess_from_type",0);
                    switchActivityForResult(NewAssessActivity.class,17,bundle1,17);
                }else {
                    showNewToast(R.string.not_have_permission);
                }
                break;
        }
    }

    @Override
    protected void initParams(DataParams dataParams) {
        switch (mApi){
            case ASSESS_GET_CAR:
                // The session cookie goes into the shared static header map; every filter is sent
                // as a string, and empty filter values are still sent as empty parameters.
                VolleyDataUtils.mHeaders.put("Cookie","JSESSIONID="+PreferencesUtils.getString("sessionid",""));
                dataParams.addParam("fvin",mTitleSearchEdit.getText().toString().trim());
                dataParams.addParam("createstart",mCreateStartTime);
                dataParams.addParam("createend",mCreateEndTime);
                dataParams.addParam("startTime",mStartTime);
                dataParams.addParam("endTime",mEndTime);
                dataParams.addParam("baseSourceId",mSourceId);
                dataParams.addParam("detectStatus",mCarStatus);
                dataParams.addParam("modStatus",mModStatus);
                // mPageNo is sent as the page number with a fixed page size of 10 rows.
                dataParams.addParam("page",mPageNo+"");
                dataParams.addParam("rows","10");
                dataParams.addParam("sourceId",mSiteId);
                dataParams.addParam("managerId",mAssessId);
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG,result);
        switch (api){
            case ASSESS_GET_CAR:
                // Both refresh indicators are stopped before parsing, so they end even when the
                // reply leads to login or to an error toast.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                AssessCarResult assessCarResult=fromJson(result,AssessCarResult.class);
                if (assessCarResult.isToLogin()){
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!assessCarResult.isSuccess()){
                    showToast(R.string.system_anomaly);
                    return;
                }
                // The new page is appended to whatever is already listed; each path that wants a
                // fresh list clears it before calling loadData.
                mBaseInfosList.addAll(assessCarResult.getAssessApiData().getMainAuctionBaseInfosList());
                if (!mBaseInfosList.isEmpty()){
                    List<String> strings=new ArrayList<>();
                    for (MainAuctionBaseInfos mainAuctionBaseInfos:mBaseInfosList){
                        strings.add(mainAuctionBaseInfos.getBaseCarId());
                    }
                    // The base car ids of every listed car are joined with commas into mCarIds, so
                    // ids A and B give "A,B"; the substring drops the trailing comma, and the list
                    // is known to be non-empty here.
                    mCarIds="";
                    for (String string:strings){
                        mCarIds+=string+",";
                    }
                    mCarIds=mCarIds.substring(0,mCarIds.length()-1);

                    mAssessManagerAdapter.notifyDataSetChanged();
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoMessageLayout.setVisibility(View.GONE);
                    // The list stays non-empty when a later page is empty, so the end of the data
                    // is detected here. For example, with 10 cars from page 1, loading page 2 with
                    // no results shows the toast, disables load-more and sets mPageNo back to 1.
                    if (mPageNo>1&&assessCarResult.getAssessApiData().getMainAuctionBaseInfosList().isEmpty()){
                        showToast("没有更多数据了！");
                        mCanLoadMore=false;
                        mPageNo-=1;
                    }
                }else {
                    // Only an empty list at this point, such as page 1 returning nothing, swaps
                    // the list for the no-message view.
                    mRefreshLayout.setVisibility(View.GONE);
                    mNoMessageLayout.setVisibility(View.VISIBLE);
                }

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch reloads only on RESULT_OK, and every reload goes through the same reset:
        // page 1, load-more enabled, list cleared.
        switch (requestCode){
            case SCREEN:
                // A cancelled filter screen leaves every filter and the current list as they are.
                if (resultCode==RESULT_OK){
                    mCreateStartTime=data.getStringExtra("create_start_time");
                    mCreateEndTime=data.getStringExtra("create_end_time");
                    mStartTime=data.getStringExtra("start_time");
                    mEndTime=data.getStringExtra("end_time");
                    mSourceId=data.getStringExtra("source_id");
                    mSource=data.getStringExtra("source");
                    mModStatus=data.getStringExtra("auction_type");
                    mSite=data.getStringExtra("site");
                    mSiteId=data.getStringExtra("siteId");
                    mAssess=data.getStringExtra("assess");
                    // The key "mAssessId" must match the one ScreenActivity returns.
                    mAssessId=data.getStringExtra("mAssessId");
                    mCanLoadMore=true;
                    mPageNo = 1;
                    mBaseInfosList.clear();
                    mApi=Api.ASSESS_GET_CAR;
                    loadData(mApi,true);
                }
                break;
            case 17:
                if (resultCode==RESULT_OK) {
                    mCanLoadMore=true;
                    //网络访问
                    mPageNo = 1;
                    mBaseInfosList.clear();
                    mApi=Api.ASSESS_GET_CAR;
                    loadData(mApi,true);
                }
                break;
            case 18:
                if (resultCode==RESULT_OK) {
                    mCanLoadMore=true;
                    //网络访问
                    mPageNo = 1;
                    mBaseInfosList.clear();
                    mApi=Api.ASSESS_GET_CAR;
                    loadData(mApi,true);
                }
                break;
        }
    }

    /**
     * Builds a new popup each time it is opened and wires its three options to onClick, which
     * dismisses the popup through mPopWindow. The window spans the screen width and drops down
     * below the tapped view.
     */
    private void showPopItem(View view){
        View contentView =getLayoutInflater().inflate(R.layout.item_assess_manager_pop, null);

        TextView alreadyTestText=(TextView)contentView.findViewById(R.id.item_assess_manager_already_test_text);
        TextView notTestText=(TextView)contentView.findViewById(R.id.item_assess_manager_not_test_text);
        TextView allText=(TextView)contentView.findViewById(R.id.item_assess_manager_all_text);

        alreadyTestText.setOnClickListener(this);
        notTestText.setOnClickListener(this);
        allText.setOnClickListener(this);

        mPopWindow=new PopupWindow(contentView, CommonUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置动画
        mPopWindow.setAnimationStyle(R.style.popup_window_anim);
        //设置背景颜色
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00F8F8F8")));
        //设置可以获取焦点
        mPopWindow.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        mPopWindow.setOutsideTouchable(true);
        // A fully transparent background together with focus and outside touch lets a tap outside
        // the popup close it.
        mPopWindow.update();
        mPopWindow.showAsDropDown(view,0,0);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-to-refresh resets the same paging state as the other reloads and empties the
        // adapter at once; mApi is still ASSESS_GET_CAR, so initParams builds the usual request.
        mPageNo = 1;
        mBaseInfosList.clear();
        mAssessManagerAdapter.notifyDataSetChanged();
        mCanLoadMore=true;
        loadData(Api.ASSESS_GET_CAR,true);
        mRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false after the end of the data tells the layout that no load was started;
        // otherwise the next page is requested and disposeResult appends its results.
        if (!mCanLoadMore){
            mRefreshLayout.endLoadingMore();
            return false;
        }
        mPageNo++;
        loadData(Api.ASSESS_GET_CAR,true);
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assess_manager;
    }
}
