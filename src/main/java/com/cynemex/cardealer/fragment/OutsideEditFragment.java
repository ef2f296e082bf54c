/*
 * Shows the exterior-damage editor for one vehicle: a list of exterior damages, a drawing of the
 * car's exterior regions with damage markers, and a remarks field. On creation it shows a blocking
 * loading dialog and requests the exterior regions, and only after those arrive does it request
 * the damage points, because the drawing needs both. Tapping the drawing opens
 * DamagePlaceActivity, and a successful return reloads the damage points. The dialog closes once
 * this fragment's data and four events from other fragments have all arrived over EventBus.
 */
package com.cynemex.cardealer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.cynemex.cardealer.view.OutsideView;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@SuppressLint({"NewApi", "ValidFragment"})
public class OutsideEditFragment extends DataLoadFragment {

    private static final String TAG = "OutsideFragment";
    // Request code for DamagePlaceActivity; onActivityResult reloads the damage points only for
    // this code.
    private static final int DAMAGE_PLACE = 1;
    // Which request is in progress; initParams reads it to choose the request parameters, so it
    // must be set before every loadData call.
    private Api mApi;

    private String mCarId;
    private LinearLayout mOutsideDrawLayout;
    // Exterior regions from the first response, passed to every OutsideView built later.
    private List<Region> mWgRegionList;
    // Shared by the list adapter and the drawing; it is cleared and refilled in place so the
    // adapter keeps the same instance.
    private List<Damage> mDamageList;
    private OutsideView mOutsideView;

    private ListView outsideList;

    private OutSideListAdapter outSideListAdapter;
    private EditText foot_remarks;

    // Five completion flags: this fragment sets outsideFinish and EventBus messages set the other
    // four. They are never reset, and canDismissDialog needs all five.
    private boolean outsideFinish;
    private boolean insideFinish;
    private boolean skeletonFinish;
    private boolean electromechanicalFinish;
    private boolean reportFinish;
    private TextView insideNoDamage;


    // Built on first use by buildLoadingDialog and reused after that.
    private AlertDialog dialog;

    // The car id travels in the arguments Bundle under "carId", and init reads it back.
    public static OutsideEditFragment newInstance(String carId) {
        OutsideEditFragment fragment = new OutsideEditFragment();

        Bundle args = new Bundle();
        args.putString("carId", carId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_outside_edit;
    }

    @Override
    protected void initTitle(View view) {

    }

    @Override
    protected void init(View view) {
        // Registered before any loading starts, so events from other fragments can arrive before
        // this fragment's own data. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCarId = bundle.getString("carId");
        }

        outsideList = view.findViewById(R.id.outside_list);


        View head = LayoutInflater.from(getActivity()).inflate(R.layout.item_new_report_head, null);

        outsideList.addHeaderView(head);

        TextView damageDesText = head.findViewById(R.id.damage_des_text);
        // setFlags replaces every paint flag with the underline flag, which also clears
        // anti-aliasing, so the next line turns it back on.
        damageDesText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        damageDesText.getPaint().setAntiAlias(true);
        damageDesText.setOnClickListener(this);

        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_outside_foot_view, null);

        // Remarks box: disposeResult fills it from the server only while it is empty, and
        // getRemarks reads it.
        foot_remarks = footView.findViewById(R.id.foot_remarks);

        TextView foot_red_start = footView.findViewById(R.id.foot_red_start);
        TextView damageDegreeText1 = head.findViewById(R.id.damage_degree_text1);
        TextView damageDegreeText2 = head.findViewById(R.id.damage_degree_text2);

        // Legend of the damage-degree letter codes shown in the list header.
        damageDegreeText1.setText("S:划痕/褪色  P:凹陷  PS:凹陷+划痕  R:生锈");
        damageDegreeText2.setText("O:重新喷漆痕迹  D:破损/裂痕  C:更换痕迹/螺丝拆卸痕迹");

        mOutsideDrawLayout = head.findViewById(R.id.outside_draw_layout);
        // The lists are created before the adapter so that the adapter and the later OutsideView
        // share the same instances.
        mDamageList = new ArrayList<>();

        mWgRegionList = new ArrayList<>();

        outSideListAdapter = new OutSideListAdapter(getActivity(), mDamageList, 0);

        outsideList.setAdapter(outSideListAdapter);

        outSideListAdapter.setOnMyClickListener(new OutSideListAdapter.MyClickListener() {
            @Override
            public void onMyClick(int position) {

                // Four parallel lists with one entry per image, kept the same length so the detail
                // screen can use one index for all of them.
                List<String> imageDetailsList = new ArrayList<>();
                List<String> imgDesList = new ArrayList<>();
                List<String> damageDesList = new ArrayList<>();
                List<String> damageDesImgList = new ArrayList<>();

                Damage damage = mDamageList.get(position);

                // The damage's image field is a comma-separated list; for example, "a.jpg,b.jpg"
                // gives two images and two entries in each list.
                String[] imgUrls = damage.getDamageImageUrl().split(",");

                for (String imgUrl : imgUrls) {
                    // URLs that already start with the picture-domain string are used as they are;
                    // all others get Globals.mPicDomain put in front.
                    if (imgUrl.startsWith(getString(R.string.pic_domain_start))) {
                        imageDetailsList.add(imgUrl);
                    } else {
                        imageDetailsList.add(Globals.mPicDomain + imgUrl);
                    }
                    // The caption, remark and degree are the same for every image of one damage,
                    // and they are repeated so each list lines up with the images.
                    imgDesList.add(damage.getDamagePartWG().getPartName() + "    " + damage.getDamageWG().getDamageDisplay());
                    damageDesList.add("备注：" + damage.getDes());
                    damageDesImgList.add(damage.getDamageWG().getDamageDegree());
                }

                Bundle bundle = new Bundle();
                // These casts hold because every list above was created as an ArrayList.
                bundle.putStringArrayList("image_details_list", (ArrayList<String>) imageDetailsList);
                bundle.putStringArrayList("image_des_list", (ArrayList<String>) imgDesList);
                // The detail screen opens at the first image.
                bundle.putInt("image_details_position", 0);
                bundle.putStringArrayList("damage_des", (ArrayList<String>) damageDesList);
                bundle.putStringArrayList("damage_des_img", (ArrayList<String>) damageDesImgList);

                switchActivity(ReportImageDetailsActivity.class, bundle);

            }
        });

        // The dialog is shown before the first request and is closed only by canDismissDialog or
        // onDestroy.
        buildLoadingDialog();

        // Regions are requested first; disposeResult starts the damage-point request after they
        // arrive.
        mApi = Api.GET_OUTSIDE_REGION;
        loadData(mApi, false);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.damage_des_text:

                switchActivity(CommonWebViewActivity.class, null, 13);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initParams(DataParams params) {
        // Region requests send blockType "wg"; damage-point requests send the car id from the
        // arguments.
        switch (mApi) {
            case GET_OUTSIDE_REGION:
                params.addParam("blockType", "wg");
                break;
            case GET_DAMAGE_POINT:
                params.addParam("vehicleId", mCarId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String json) {
        LogUtil.d(TAG, json);
        switch (api) {
            case GET_OUTSIDE_REGION:
                // If the server asks for login, the app goes to LoginActivity and the chain stops.
                // On success the region list is replaced, and mApi is switched before the damage
                // request so initParams sends the vehicle id.
                OutSideRegionResult outSideRegionResult = fromJson(json, OutSideRegionResult.class);
                if (outSideRegionResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    if (outSideRegionResult.isSuccess()) {
                        mWgRegionList.clear();
                        mWgRegionList.addAll(outSideRegionResult.getOutSideRegionApiData().getWgRegionList());
                        mApi = Api.GET_DAMAGE_POINT;
                        loadData(mApi, false);
                    } else {
                        // On failure no damage request follows, outsideFinish stays false, and the
                        // dialog stays up.
                        showToast(R.string.system_anomaly);
                    }
                }
                break;
            case GET_DAMAGE_POINT:
                ResultDamageInform resultDamageInform = fromJson(json, ResultDamageInform.class);
                if (resultDamageInform.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else {
                    if (resultDamageInform.isSuccess()) {
                        // Refilling the same list in place lets notifyDataSetChanged show the new
                        // rows without giving the adapter a new list.
                        mDamageList.clear();
                        mDamageList.addAll(resultDamageInform.getApiDataDamageInform().getDamageInform().getDamageWGList());
                        outSideListAdapter.notifyDataSetChanged();

                        // Old drawings are removed first, so reloads after DamagePlaceActivity
                        // replace the view instead of stacking a new one.
                        mOutsideDrawLayout.removeAllViews();
                        mOutsideView = new OutsideView(getActivity(), mWgRegionList, mDamageList);
                        mOutsideDrawLayout.addView(mOutsideView);
                        mOutsideView.setOnBonnetClickListener(new OutsideView.BonnetClickListener() {
                            @Override
                            public void onBonnetClick(float x, float y) {
                                Bundle bundle = new Bundle();
                                // Tap coordinates are sent as two-decimal strings; for example,
                                // 12.345f becomes "12.35".
                                bundle.putString("x", String.format("%.2f", x));
                                bundle.putString("y", String.format("%.2f", y));
                                bundle.putString("car_id", mCarId);
                                switchActivityForResult(DamagePlaceActivity.class, DAMAGE_PLACE, bundle, 10);
                            }
                        });

                        // Server remarks are written only into an empty box, so text the user has
                        // typed survives later reloads.
                        if (CommonUtils.isEmpty(foot_remarks.getText().toString())) {
                            foot_remarks.setText(resultDamageInform.getApiDataDamageInform().getVehicleInfo().getVehicleDesWG());
                        }
                        // Marks the exterior part as done; the dialog closes only if the other
                        // four flags are already set.
                        outsideFinish = true;
                        canDismissDialog();
                    } else {
                        showToast(R.string.system_anomaly);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DAMAGE_PLACE) {
                mApi = Api.GET_DAMAGE_POINT;
                loadData(mApi, true);
            }
        }
    }

    // Returns the current remarks text; init must have run first, because foot_remarks is assigned
    // there.
    public String getRemarks() {
        return foot_remarks.getText().toString();
    }

    // Called after every flag change, so the flags can arrive in any order; whichever arrives last
    // closes the dialog.
    private void canDismissDialog() {
        System.out.println("1:" + outsideFinish);
        System.out.println("2:" + insideFinish);
        System.out.println("3:" + skeletonFinish);
        System.out.println("4:" + electromechanicalFinish);
        System.out.println("5:" + reportFinish);
        if (outsideFinish
                && insideFinish
                && skeletonFinish
                && electromechanicalFinish
                && reportFinish) {
            cancelLoadingDialog();
        }
    }

    @Subscriber
    private void updateUser(EventBusSendMessage message) {
        switch (message.message) {
            case "inside_finish":
                insideFinish = true;
                canDismissDialog();
                break;
            case "skeleton_finish":
                skeletonFinish = true;
                canDismissDialog();
                break;
            case "electromechanical_finish":
                electromechanicalFinish = true;
                canDismissDialog();
                break;
            case "report_finish":
                reportFinish = true;
                canDismissDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelLoadingDialog();
    }

    /**
     * 创建loadingDialog
     */
    private void buildLoadingDialog() {
        // The dialog cannot be cancelled, so the user cannot dismiss it before canDismissDialog
        // does. Later calls show the same dialog again.
        if (null == dialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(R.layout.dialog_progress);
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * 取消dialog
     */
    private void cancelLoadingDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
