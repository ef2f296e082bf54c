/*
 * Shows the parts of one damage category for a car and sends the chosen part on to a follow-up
 * screen. The starting intent's flags pick the category: 10 and 11 each select their own Api
 * value, and any other flag selects the third. init stores that choice in mApi before calling
 * loadData. initParams and disposeResult both switch on the same three part Api values: the first
 * fills vehicleId, x and y from the intent extras, and the second appends the returned parts to
 * mPartJDList, which the adapter shares. A tap opens the edit screen when the part has no damage
 * yet and the detail screen otherwise, and an OK result from either screen closes this one.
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
import com.cynemex.cardealer.adapter.DamagePlaceListAdapter;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.PartDamage;
import com.cynemex.cardealer.result.PartDamageResult;
import com.cynemex.cardealer.result.PartJD;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 本车信息损伤 选择损伤部件页
 */
public class DamagePlaceActivity extends DataLoadActivity{
    /**
     * 打印DamagePlaceActivity.java日志
     */
    private static final String TAG = "DamagePlaceActivity";
    private static final int DAMAGE_DETAIL = 1;
    private static final int DAMAGE_EDIT = 2;

    private DamagePlaceListAdapter mDamagePlaceListAdapter;
    private List<PartJD> mPartJDList;
    /**
     * 记录Api类型
     */
    private Api mApi;
    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        ListView listView = (ListView)findViewById(R.id.damage_place_list);
        mPartJDList = new ArrayList<>();
        // The adapter is built on the same list instance that disposeResult later fills, so adding
        // to mPartJDList and calling notifyDataSetChanged is enough to show new rows.
        mDamagePlaceListAdapter = new DamagePlaceListAdapter(this, mPartJDList);
        listView.setAdapter(mDamagePlaceListAdapter);
        listView.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Joins every damage code of the tapped part into one comma-separated string; for
                // codes A1 and B2 the loop yields "A1,B2," and the substring below trims it to
                // "A1,B2".
                String str = "";
                for(PartDamage partDamage : mPartJDList.get(position).getPartDamageList()) {
                    str = str + partDamage.getDamageCode() + ",";
                }
                Bundle bundle = new Bundle();
                // The empty check covers a part with no damage codes, where str stays empty and
                // substring(0, -1) would throw.
                bundle.putString("damageCode", CommonUtils.isEmpty(str) ? "" : str.substring(0, str.length() - 1));
                bundle.putString("partCode", mPartJDList.get(position).getPart().getPartCode());
                bundle.putString("partName", mPartJDList.get(position).getPart().getPartName());
                bundle.putString("blockCode", mPartJDList.get(position).getPart().getPartBlockCode());
                // The car id is forwarded from this screen's own intent, so the next screen works
                // on the same vehicle.
                bundle.putString("car_id", getIntent().getStringExtra("car_id"));
                // A part with no recorded damage goes to the edit screen with request code 1, and
                // one with damage goes to the detail screen with request code 2; the current
                // intent flags are forwarded either way, so the category chosen at startup travels
                // with the part.
                if (mPartJDList.get(position).getPartDamageList().isEmpty()) {
                    switchActivityForResult(DamageEditActivity.class, 1, bundle, getIntent().getFlags());
                } else {
                    switchActivityForResult(DamageDetailActivity.class, 2, bundle, getIntent().getFlags());
                }
            }
        });
        // 10: 外观, 11: 内饰, 其他: 骨架
        if (getIntent().getFlags() == 10) {
            mApi = Api.GET_DAMAGE_PART_WG;
        } else if (getIntent().getFlags() == 11) {
            mApi = Api.GET_DAMAGE_PART_NS;
        } else {
            mApi = Api.GET_DAMAGE_PART_GJ;
        }
        loadData(mApi,true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_damage_place;
    }

    @Override
    protected void initTitle() {
        ImageView backView = (ImageView)findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        TextView titleText = (TextView)findViewById(R.id.title_text);
        titleText.setText("选择损伤部件");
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
    protected void initParams(DataParams params) {
        switch (mApi) {
            case GET_DAMAGE_PART_WG:
            case GET_DAMAGE_PART_NS:
            case GET_DAMAGE_PART_GJ:
                // The vehicle id and the x and y extras from the starting intent are passed
                // through unchanged for all three categories.
                params.addParam("vehicleId",getIntent().getStringExtra("car_id"));
                params.addParam("x",getIntent().getStringExtra("x"));
                params.addParam("y",getIntent().getStringExtra("y"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG,result);
        switch (api) {
            case GET_DAMAGE_PART_WG:
            case GET_DAMAGE_PART_NS:
            case GET_DAMAGE_PART_GJ:
                PartDamageResult damageResult = fromJson(result,PartDamageResult.class);
                // A login-required result sends the user to LoginActivity and returns, so it is
                // handled before isSuccess and never reaches the generic error toast.
                if (damageResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class,null);
                    return;
                }
                if (!damageResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                // addAll appends rather than replaces, so the rows shown are everything loaded
                // since init; the login and failure branches above return before touching the
                // list.
                mPartJDList.addAll(damageResult.getPartDamageApiData().getPartJDList());
                mDamagePlaceListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only RESULT_OK is acted on. Both request codes used by the click handler, 1 and 2, then
        // close this screen through finishActivityForResult, so backing out of a child screen
        // leaves the part list open.
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case DAMAGE_DETAIL:
                    case DAMAGE_EDIT:
                        finishActivityForResult();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

}
