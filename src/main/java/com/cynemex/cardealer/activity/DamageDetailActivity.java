/*
 * Shows the damage records for one part of a vehicle and opens DamageEditActivity to add or change
 * a record. The intent flags value picks one of four damage categories: 10, 11, 12, or anything
 * else. That choice is applied the same way to the adapter mode, the "damageType" request
 * parameter, the getter set read on an item tap, and the request flag passed to the editor. The
 * list loads once in init through GET_DAMAGE_LIST, using the caller's car_id, partCode and
 * damageCode extras. When an edit comes back with RESULT_OK under DAMAGE_EDIT, this screen also
 * finishes with a result.
 */
package com.cynemex.cardealer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.adapter.DamageDetailAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.DamageDetail;
import com.cynemex.cardealer.result.DamageDetailResult;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

public class DamageDetailActivity extends DataLoadActivity {
    private static final String TAG = "DamageDetailActivity";


    /**
     * Request code used for every launch of DamageEditActivity; onActivityResult acts only on this
     * code.
     */
    private static final int DAMAGE_EDIT=1;

    private Api mApi;
    /**
     * Filled in place by disposeResult; the adapter built in init is given this same list and is
     * notified after it is filled.
     */
    private List<DamageDetail> mDamageDetailList;
    private DamageDetailAdapter mDamageDetailAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_damage_detail;
    }

    /**
     * Lint's WrongConstant check is suppressed because getFlags() is compared with plain integers
     * to pick the damage category.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        TextView damagePlaceText = findViewById(R.id.damage_place_text);
        // The part name comes from the caller's extra; if that extra is absent, Java string
        // concatenation shows "null" after the label.
        damagePlaceText.setText("损伤部件："+getIntent().getStringExtra("partName"));
        findViewById(R.id.add_damage_condition_btn).setOnClickListener(this);

        ListView damagePlaceList = findViewById(R.id.damage_place_list);
        mDamageDetailList = new ArrayList<>();
        // Flags 10, 11 and 12 select adapter modes 0, 1 and 2; any other flag value gets mode 3.
        if (getIntent().getFlags()==10){
            mDamageDetailAdapter = new DamageDetailAdapter(this,mDamageDetailList,0);
        }else if(getIntent().getFlags()==11) {
            mDamageDetailAdapter = new DamageDetailAdapter(this, mDamageDetailList, 1);
        }else if(getIntent().getFlags()==12){
            mDamageDetailAdapter = new DamageDetailAdapter(this, mDamageDetailList, 2);
        }else{
            mDamageDetailAdapter = new DamageDetailAdapter(this, mDamageDetailList, 3);
        }
        damagePlaceList.setAdapter(mDamageDetailAdapter);
        // Each tap forwards the caller's part, block and vehicle extras together with the tapped
        // record's image and damage fields to DamageEditActivity.
        damagePlaceList.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundleList = new Bundle();
                bundleList.putString("partCode",getIntent().getStringExtra("partCode"));
                bundleList.putString("partName",getIntent().getStringExtra("partName"));
                bundleList.putString("blockCode", getIntent().getStringExtra("blockCode"));
                bundleList.putString("car_id",getIntent().getStringExtra("car_id"));

                //通过序列化把数据传过去
                bundleList.putSerializable("damage_Image",mDamageDetailList.get(position).getDamageDetailImage());
                // Flags 10, 11 and 12 read the WG, NS and GJ getters and edit with 101, 111 and
                // 121. Every other flag reads the JD getters and edits with 131.
                if(getIntent().getFlags()==10){
                    // Here damageCode comes from the tapped record, whereas the add button
                    // forwards the caller's damageCode extra.
                    bundleList.putString("damageCode",mDamageDetailList.get(position).getDamageWG().getDamageCode());
                    bundleList.putString("damageType",mDamageDetailList.get(position).getDamageWG().getDamageType());
                    bundleList.putString("damageTypeDes",mDamageDetailList.get(position).getDamageWG().getDamageTypeDes());
                    bundleList.putString("damageId",mDamageDetailList.get(position).getDamageDetailVehicleWG().getDamageId());
                    bundleList.putString("des",mDamageDetailList.get(position).getDamageDetailVehicleWG().getDes());

                    switchActivityForResult(DamageEditActivity.class,DAMAGE_EDIT,bundleList,101);
                }else if(getIntent().getFlags()==11){
                    bundleList.putString("damageCode",mDamageDetailList.get(position).getDamageNS().getDamageCode());
                    bundleList.putString("damageType",mDamageDetailList.get(position).getDamageNS().getDamageType());
                    bundleList.putString("damageTypeDes",mDamageDetailList.get(position).getDamageNS().getDamageTypeDes());
                    bundleList.putString("damageId",mDamageDetailList.get(position).getDamageDetailVehicleNS().getDamageId());
                    bundleList.putString("des",mDamageDetailList.get(position).getDamageDetailVehicleNS().getDes());

                    switchActivityForResult(DamageEditActivity.class,DAMAGE_EDIT,bundleList,111);
                }else if(getIntent().getFlags()==12){
                    bundleList.putString("damageCode",mDamageDetailList.get(position).getDamageGJ().getDamageCode());
                    bundleList.putString("damageType",mDamageDetailList.get(position).getDamageGJ().getDamageType());
                    bundleList.putString("damageTypeDes",mDamageDetailList.get(position).getDamageGJ().getDamageTypeDes());
                    bundleList.putString("damageId",mDamageDetailList.get(position).getDamageDetailVehicleGJ().getDamageId());
                    bundleList.putString("des",mDamageDetailList.get(position).getDamageDetailVehicleGJ().getDes());

                    switchActivityForResult(DamageEditActivity.class,DAMAGE_EDIT,bundleList,121);
                }else{
                    bundleList.putString("damageCode",mDamageDetailList.get(position).getDamageJD().getDamageCode());
                    bundleList.putString("damageType",mDamageDetailList.get(position).getDamageJD().getDamageType());
                    bundleList.putString("damageTypeDes",mDamageDetailList.get(position).getDamageJD().getDamageTypeDes());
                    bundleList.putString("damageId",mDamageDetailList.get(position).getDamageDetailVehicleJD().getDamageId());
                    bundleList.putString("des",mDamageDetailList.get(position).getDamageDetailVehicleJD().getDes());

                    switchActivityForResult(DamageEditActivity.class,DAMAGE_EDIT,bundleList,131);
                }
            }
        });
        // The list is requested only once, when the screen opens; a saved edit closes this screen
        // as well, so there is no reload after an edit.
        mApi = Api.GET_DAMAGE_LIST;
        loadData(mApi, true);
    }

    @Override
    protected void initTitle() {
        ImageView titleBack = findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(this);
        //初始化title
        TextView title_text = findViewById(R.id.title_text);
        title_text.setText("损伤情况");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Adding a condition opens DamageEditActivity with only the caller's extras and
            // forwards the current flag unchanged, whereas item taps pass 101, 111, 121 or 131.
            case R.id.add_damage_condition_btn:
                Bundle bundleData = new Bundle();
                bundleData.putString("damageCode",getIntent().getStringExtra("damageCode"));
                bundleData.putString("partCode",getIntent().getStringExtra("partCode"));
                bundleData.putString("partName",getIntent().getStringExtra("partName"));
                bundleData.putString("blockCode", getIntent().getStringExtra("blockCode"));
                bundleData.putString("car_id",getIntent().getStringExtra("car_id"));
                switchActivityForResult(DamageEditActivity.class, DAMAGE_EDIT, bundleData, getIntent().getFlags());
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initParams(DataParams params) {
        // Only GET_DAMAGE_LIST adds parameters. The damage type follows the flag: 10 gives "wg",
        // 11 "ns", 12 "gj", and any other value "jd".
        switch (mApi) {
            case GET_DAMAGE_LIST:
                params.addParam("vehicleId",getIntent().getStringExtra("car_id"));
                if(getIntent().getFlags()==10){
                    params.addParam("damageType", "wg");//损伤类型
                }else if(getIntent().getFlags()==11){
                    params.addParam("damageType", "ns");
                }else if(getIntent().getFlags()==12){
                    params.addParam("damageType", "gj");
                }else{
                    params.addParam("damageType", "jd");
                }

                params.addParam("partCode",getIntent().getStringExtra("partCode"));//部件代码
                params.addParam("damageCode",getIntent().getStringExtra("damageCode"));//损伤代码
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        DamageDetailResult damageDetailResult;
        switch (api){
            case GET_DAMAGE_LIST:
                damageDetailResult=fromJson(result,DamageDetailResult.class);
                // A login-required reply opens LoginActivity. Otherwise a success appends the
                // returned records and refreshes the list, and any failure shows the generic
                // anomaly toast.
                if(damageDetailResult.isToLogin()){
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                }else if(damageDetailResult.isSuccess()){
                    // Records are appended to the list's existing contents; since the only load
                    // runs from init, the list starts out empty.
                    mDamageDetailList.addAll(damageDetailResult.getDamageDetailApiData().getDamageDetailList());
                    mDamageDetailAdapter.notifyDataSetChanged();
                }else{
                    showToast(R.string.system_anomaly);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under DAMAGE_EDIT is handled. It closes this screen with a result too,
        // so a saved edit takes the user past this list back to the screen that opened it. A
        // cancelled edit leaves the list as shown.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case DAMAGE_EDIT:
                    finishActivityForResult();
                    break;
            }
        }
    }

}
