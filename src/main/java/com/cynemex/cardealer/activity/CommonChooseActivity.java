/*
 * Shows a multi-select list of auction source types fetched from the server and returns the chosen
 * ones to the caller. When the launching intent carries flag 30, init reads the preselected ids,
 * sets mApi and starts the load. initParams then adds the manager id and session cookie, and
 * disposeResult fills the shared list and marks the preselected entries. Item taps toggle each
 * entry's choose flag in place. The save action in the title bar joins the chosen ids and names
 * into comma-separated strings and hands them back through finishActivityWithExtra.
 */
package com.cynemex.cardealer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.CommonChooseAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.AuctionType;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

public class CommonChooseActivity extends DataLoadActivity {
    private static final String TAG="CommonChooseActivity";
    /**
     * Holds the incoming comma-separated preselected ids until the list loads, and is overwritten
     * with the user's selection on save.
     */
    private String auctionSourceType;                       //参拍类型id
    /**
     * Selects which request initParams builds; it stays null unless the intent flag is 30.
     */
    private Api mApi;
    private CommonChooseAdapter commonChooseAdapter;
    private List<AuctionType.ApiDataBean.AuctionSourceTypeBean> auctionSourceTypeBeanList;//参拍类型列表

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_choose;
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        // The adapter keeps this same list instance, so later addAll and setChoose calls only need
        // notifyDataSetChanged to appear on screen.
        auctionSourceTypeBeanList = new ArrayList<>();
        ListView common_list= (ListView) findViewById(R.id.common_list);
        commonChooseAdapter=new CommonChooseAdapter(this,auctionSourceTypeBeanList);
        common_list.setAdapter(commonChooseAdapter);
        common_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap flips the bean's choose flag, so any number of entries can be selected and
                // a second tap deselects.
                if (auctionSourceTypeBeanList.get(position).isChoose()){
                    auctionSourceTypeBeanList.get(position).setChoose(false);
                }else{
                    auctionSourceTypeBeanList.get(position).setChoose(true);
                }
                commonChooseAdapter.notifyDataSetChanged();
            }
        });
        // Only flag 30 starts a load; any other flag leaves mApi null and the list empty.
        if (getIntent().getFlags() == 30) {

            auctionSourceType = getIntent().getStringExtra("auctionSourceType");
            mApi = Api.GET_AUCTION_SOURCE_TYPE;
            loadData(mApi, true);
        }
    }

    @Override
    protected void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);

        TextView title_text = (TextView) findViewById(R.id.title_text);
        if (getIntent().getFlags() == 30) {
            title_text.setText("选择参拍类型");
        }
        TextView title_right_text = (TextView) findViewById(R.id.title_right_text);
        title_right_text.setText("保存");
        title_right_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_text:
                // Reset here so the field holds only this save's selection, dropping the incoming
                // preselection.
                auctionSourceType="";
                String autionsourcename="";
                for (AuctionType.ApiDataBean.AuctionSourceTypeBean auctionSourceTypeBean:auctionSourceTypeBeanList){
                     if (auctionSourceTypeBean.isChoose()){
                         // Each chosen entry appends its id and its name, each followed by a
                         // comma; for example, ids 1 and 3 give "1,3,".
                         auctionSourceType=auctionSourceType+auctionSourceTypeBean.getSourcetype()+",";
                         autionsourcename=autionsourcename+auctionSourceTypeBean.getSourcetypename()+",";
                     }
                }
                // Checking emptiness first keeps the substring calls below from running with end
                // index -1; with "1,3," they strip the last comma to give "1,3".
                if (auctionSourceType.isEmpty()){
                    showNewToast("请选择参拍类型");
                }else{
                    Bundle bundle=new Bundle();
                    bundle.putString("auctionSourceType",auctionSourceType.substring(0,auctionSourceType.length()-1));
                    bundle.putString("auctionSourceTypeStr", autionsourcename.substring(0, autionsourcename.length() - 1));
                    finishActivityWithExtra(bundle);
                }

                break;
        }
    }

    @Override
    protected void initParams(DataParams dataParams) {
        switch (mApi) {
            case GET_AUCTION_SOURCE_TYPE:
                dataParams.addParam("id", getIntent().getStringExtra("managerId"));
                // Writes the session cookie into the static header map on VolleyDataUtils, so it
                // stays set for later requests as well.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                break;
            default:
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case GET_AUCTION_SOURCE_TYPE:
                AuctionType auctionType=fromJson(result,AuctionType.class);
                // Code 10002 sends the user to login, 0 is success, and any other code shows a
                // generic error toast.
                if (auctionType.getErrorcode().equals("10002")){
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class,null);
                }else if (auctionType.getErrorcode().equals("0")){
                    // Appends the server's entries to the adapter's list rather than replacing its
                    // contents.
                    auctionSourceTypeBeanList.addAll(auctionType.getApiData().getAuctionSourceType());
                    if (!CommonUtils.isEmpty(auctionSourceType)){
                        // Marks every entry whose id equals one of the preselected parts. For
                        // example, "2,5" sets choose on the beans with source type 2 and 5, and
                        // parts that match nothing are ignored.
                        for (String strAuction:auctionSourceType.split(",") ){
                            for (AuctionType.ApiDataBean.AuctionSourceTypeBean auctionSourceTypeBean: auctionSourceTypeBeanList){
                                if (auctionSourceTypeBean.getSourcetype().equals(strAuction)){
                                    auctionSourceTypeBean.setChoose(true);
                                }
                            }
                        }
                    }
                    commonChooseAdapter.notifyDataSetChanged();
                }else{
                    showNewToast(R.string.system_anomaly);
                }
                break;
            default:
                break;
        }
    }
}
