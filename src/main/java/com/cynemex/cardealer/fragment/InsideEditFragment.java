/*
 * Loads the interior damage report for one car and shows it as a list and as a drawing that the
 * user can tap. init reads the car id, builds the list header and adapter, and starts the region
 * request. disposeResult chains a second request for damage points, then refills the list,
 * rebuilds the drawing and fills the remark box. mApi holds the current request and is read by
 * initParams, so it must be set before each loadData call. A successful return from
 * DamagePlaceActivity reloads only the damage points.
 */
package com.cynemex.cardealer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.cynemex.cardealer.Globals;
import com.cynemex.cardealer.activity.CommonWebViewActivity;
import com.cynemex.cardealer.activity.DamagePlaceActivity;
import com.cynemex.cardealer.activity.LoginActivity;
import com.cynemex.cardealer.activity.ReportImageDetailsActivity;
import com.cynemex.cardealer.adapter.OutSideListAdapter;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.baseCode.model.EventBusSendMessage;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Damage;
import com.cynemex.cardealer.result.OutSideRegionResult;
import com.cynemex.cardealer.result.Region;
import com.cynemex.cardealer.result.ResultDamageInform;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.InsideView;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressLint({"NewApi", "ValidFragment"})
public class InsideEditFragment extends DataLoadFragment {
    private static final String TAG = "OutsideFragment";
    private EditText foot_remarks;
    private InsideView mInsideView;
    private LinearLayout mOutsideDrawLayout;
    private String mCarId;
    private Api mApi;
    private TextView insideNoDamage;
    // Request code for DamagePlaceActivity; onActivityResult checks it before reloading damage
    // points.
    private static final int DAMAGE_PLACE = 1;
    private OutSideListAdapter outSideListAdapter;
    // Damage points for the current car; cleared and refilled in place on each load rather than
    // replaced, and the adapter is notified afterwards.
    private List<Damage> mDamageList;
    // Filled from the region response and passed to each new InsideView together with mDamageList.
    private List<Region> mWgRegionList;//区域列表

    // Stores the car id under "carId"; init reads it back, so an instance built any other way has
    // a null mCarId.
    public static InsideEditFragment newInstance(String carId) {
        InsideEditFragment insideFragment = new InsideEditFragment();
        Bundle args = new Bundle();
        args.putString("carId", carId);
        insideFragment.setArguments(args);
        return insideFragment;

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_outside_edit;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void init(View view) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        //获取参数
        Bundle bundle = getArguments();
        // Without arguments mCarId stays null and is sent as vehicleId in the damage request.
        if (bundle != null) {
            mCarId = bundle.getString("carId");
        }

        final ListView listView = (ListView) view.findViewById(R.id.outside_list);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_outside_foot_view, null);
        foot_remarks = (EditText) footView.findViewById(R.id.foot_remarks);
        TextView footRedStart = (TextView) footView.findViewById(R.id.foot_red_start);

        View outsideHead = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_report_head, null);
        TextView damage_des_text = (TextView) outsideHead.findViewById(R.id.damage_des_text);
        // setFlags replaces every paint flag with underline only, so antialiasing has to be
        // switched back on in the next line.
        damage_des_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        damage_des_text.getPaint().setAntiAlias(true);
        damage_des_text.setOnClickListener(this);
        TextView damage_degree_text1 = (TextView) outsideHead.findViewById(R.id.damage_degree_text1);
        TextView damage_degree_text2 = (TextView) outsideHead.findViewById(R.id.damage_degree_text2);
        damage_degree_text1.setText("S:划痕磨损褪色污渍  P:凹陷浮起变形  F:异味");
        damage_degree_text2.setText("D:破损断裂烧焦焦孔");
        // The header is added before setAdapter, which older Android versions require.
        listView.addHeaderView(outsideHead);
        mOutsideDrawLayout = (LinearLayout) outsideHead.findViewById(R.id.outside_draw_layout);
        mDamageList = new ArrayList<>();
        mWgRegionList = new ArrayList<>();
        outSideListAdapter = new OutSideListAdapter(getActivity(), mDamageList, 1);
        listView.setAdapter(outSideListAdapter);
        outSideListAdapter.setOnMyClickListener(new OutSideListAdapter.MyClickListener() {
            @Override
            public void onMyClick(int position) {
                List<String> damageImageUrl = new ArrayList<>();
                List<String> imageDesList = new ArrayList<>();
                List<String> damageDesList = new ArrayList<>();
                List<String> damageDesImgList = new ArrayList<>();
                Damage damage = mDamageList.get(position);
                // The stored value is a comma-separated list, and each piece becomes one image.
                // Pieces that start with the pic_domain_start string are used as they are, and any
                // other piece gets Globals.mPicDomain in front. For example, "a.jpg,b.jpg" gives
                // two URLs.
                String[] split = damage.getDamageImageUrl().split(",");
                for (String aSplit : split) {
                    if (aSplit.startsWith(getString(R.string.pic_domain_start))) {
                        damageImageUrl.add(aSplit);
                    } else {
                        damageImageUrl.add(Globals.mPicDomain + aSplit);
                    }
                    // The caption, remark and degree are added once per image, so all four lists
                    // stay the same length and line up by index in the detail screen.
                    imageDesList.add(damage.getDamagePartWG().getPartName() + "    " + damage.getDamageNS().getDamageDisplay());
                    damageDesList.add("备注：" + damage.getDes());
                    damageDesImgList.add(damage.getDamageNS().getDamageDegree());
                }

                Bundle bundle1 = new Bundle();
                bundle1.putStringArrayList("image_details_list", (ArrayList<String>) damageImageUrl);
                bundle1.putStringArrayList("image_des_list", (ArrayList<String>) imageDesList);
                // The detail screen opens on the first image.
                bundle1.putInt("image_details_position", 0);
                bundle1.putStringArrayList("damage_des", (ArrayList<String>) damageDesList);
                bundle1.putStringArrayList("damage_des_img", (ArrayList<String>) damageDesImgList);
                switchActivity(ReportImageDetailsActivity.class, bundle1);
            }
        });

        // The requests run in a chain: regions first, and then damage points are started from
        // disposeResult, because InsideView needs both lists.
        mApi = Api.GET_INSIDE_REGION;
        loadData(mApi, false);
    }

    @Override
    protected void initTitle(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.damage_des_text://损伤说明
                switchActivity(CommonWebViewActivity.class, null, 14);
                break;

        }
    }

    /**
     * 重置参数
     */
    @Override
    protected void initParams(DataParams params) {
        // Chooses the parameters from mApi. The region request asks for block type "ns", and the
        // damage request sends the car id.
        switch (mApi) {
            case GET_INSIDE_REGION:
                params.addParam("blockType", "ns");
                break;
            case GET_DAMAGE_POINT://损伤点
                params.addParam("vehicleId", mCarId);
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String json) {
        LogUtil.d(TAG, json);
        switch (api) {
            case GET_INSIDE_REGION:
                OutSideRegionResult outSideRegionResult = fromJson(json, OutSideRegionResult.class);
                // An expired login sends the user to the login screen and returns before the
                // success check.
                if (outSideRegionResult.isToLogin()) {//登录失效
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (outSideRegionResult.isSuccess()) {
                    mWgRegionList.clear();
                    mWgRegionList.addAll(outSideRegionResult.getOutSideRegionApiData().getNsRegionList());

                    // The damage request starts only after the regions load successfully; on
                    // failure the chain stops and no damage points are loaded.
                    mApi = Api.GET_DAMAGE_POINT;
                    loadData(mApi, false);
                } else {
                    showToast(R.string.system_anomaly);
                }
                break;
            case GET_DAMAGE_POINT:
                ResultDamageInform resultDamageInform = fromJson(json, ResultDamageInform.class);
                if (resultDamageInform.isToLogin()) {//登录失效
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (resultDamageInform.isSuccess()) {
                    mDamageList.clear();
                    mDamageList.addAll(resultDamageInform.getApiDataDamageInform().getDamageInform().getDamageNSList());
                    outSideListAdapter.notifyDataSetChanged();
                    // Each successful load removes the old drawing and builds a new InsideView
                    // from the current lists, so only one drawing is ever shown.
                    mOutsideDrawLayout.removeAllViews();
                    mInsideView = new InsideView(getActivity(), mWgRegionList, mDamageList);
                    mOutsideDrawLayout.addView(mInsideView);
                    mInsideView.setOnBonnetClickListener(new InsideView.BonnetClickListener() {
                        @Override
                        public void onBonnetClick(float x, float y) {
                            // Coordinates are formatted to two decimals, e.g. 12.3456 becomes
                            // "12.35", and passed to the next screen as strings.
                            System.out.println("x:" + String.format("%.2f", x));
                            System.out.println("y:" + String.format("%.2f", y));
                            Bundle bundle = new Bundle();
                            bundle.putString("x", String.format("%.2f", x));
                            bundle.putString("y", String.format("%.2f", y));
                            bundle.putString("car_id", mCarId);
                            // DAMAGE_PLACE links the result back to onActivityResult; the last
                            // argument is passed on unchanged.
                            switchActivityForResult(DamagePlaceActivity.class, DAMAGE_PLACE, bundle, 11);
                        }
                    });
                    //内饰备注
                    if (CommonUtils.isEmpty(foot_remarks.getText().toString())) {
                        foot_remarks.setText(resultDamageInform.getApiDataDamageInform().getVehicleInfo().getVehicleDesNS());
                    }
                    // Posted after every successful damage load, reloads included.
                    EventBus.getDefault().post(new EventBusSendMessage("inside_finish"));

                } else {
                    showToast(R.string.system_anomaly);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with DAMAGE_PLACE triggers a reload, which passes true as the second
        // loadData argument, unlike the false used in the initial chain.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DAMAGE_PLACE) {
                mApi = Api.GET_DAMAGE_POINT;
                loadData(mApi, true);
            }
        }
    }

    // Reads the remark box assigned in init; calling this before init throws a
    // NullPointerException.
    public String getRemarks() {
        return foot_remarks.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Receives every EventBusSendMessage post while registered and ignores it.
    @Subscriber
    private void updateUser(EventBusSendMessage animateSend) {
    }
}
