/*
 * Builds a report filter screen for a store manager. The user picks a role with the radio group, a
 * site and an employee through two picker activities, and a date range through a wheel picker, and
 * tapping complete sends these as parameters of the STORE_MANAGER_REPORT request. The role, site
 * id and employee id are fields shared by the click handler, the activity-result handler and
 * initParams. Choosing a role or site wipes the choices that depend on it. The reply is parsed in
 * disposeResult and shown by the inner adapter as a grid of column-name and count cells.
 */
package com.cynemex.cardealer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.IdentityResult;
import com.cynemex.cardealer.result.ReportBean;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.util.TimeUtils;
import com.cynemex.cardealer.view.MyGridView;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 工作报表
 */

public class EmptyWorkReportActivity extends DataLoadActivity {
    /**
     * Request code used when opening the employee picker and matched in onActivityResult to read
     * back the chosen employee.
     */
    private static final int CHOOSE_NAME = 10;
    private static final String TAG = "Activity";
    /**
     * Role key sent as the type parameter. Empty means no role is chosen, which blocks the site,
     * name and complete actions.
     */
    private String type = "";
    /**
     * Chosen employee id. It stays empty until the employee picker returns and is cleared whenever
     * the role or site changes, so the report can be requested without it.
     */
    private String employeeId = "";
    /**
     * Chosen site id. The employee picker cannot open while it is empty, because that picker is
     * given this id.
     */
    private String sourceId ="";
    /*详情接口请求参数，type、employeeId、managerId、dateStart、dateEend*/
    private TextView work_report_time_start,work_report_time_end;
    private TextView work_report_name,site;
    private TextView work_report_reset,work_report_complete;
    private RadioGroup work_report_identity_group;
    private RadioButton work_report_appraiser,work_report_sellers,work_report_buyer,work_report_transfer;
    private MyGridView work_report_identity;
    private TimePickerView pvCustomTime;
    private IdentityGridAdapter adapter;
    /**
     * Report rows. After a load this is the same list object the adapter holds, so clearing
     * through the adapter also empties it.
     */
    private List<ReportBean> raiserList;
    /**
     * Which request loadData is running; initParams reads it to decide which parameters to add.
     */
    private Api mApi;
    /**
     * Manager id read from preferences, 0 if none is stored. It is sent to both the employee
     * picker and the report request.
     */
    private int managerId;

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        managerId = PreferencesUtils.getInt("per_manager_id", 0);
        work_report_identity_group = (RadioGroup) findViewById(R.id.work_report_identity_group);
        work_report_appraiser = (RadioButton) findViewById(R.id.work_report_appraiser);
        work_report_sellers = (RadioButton) findViewById(R.id.work_report_sellers);
        work_report_buyer = (RadioButton) findViewById(R.id.work_report_buyer);
        work_report_transfer  = (RadioButton) findViewById(R.id.work_report_transfer);
        work_report_name = (TextView) findViewById(R.id.work_report_name);
        site = (TextView) findViewById(R.id.work_report_site);
        work_report_time_start = (TextView) findViewById(R.id.work_report_time_start);
        work_report_time_end = (TextView) findViewById(R.id.work_report_time_end);
        work_report_reset = (TextView) findViewById(R.id.work_report_reset);
        work_report_complete = (TextView) findViewById(R.id.work_report_complete);

        // Default range: the end field shows today's date and the start field shows the value
        // TimeUtils.getBeforeTime gives. Reset restores the same pair.
        work_report_time_end.setText(TimeUtils.getYMD());
        work_report_time_start.setText(TimeUtils.getBeforeTime());

        work_report_appraiser.setOnClickListener(this);
        work_report_sellers.setOnClickListener(this);
        work_report_buyer.setOnClickListener(this);
        work_report_transfer.setOnClickListener(this);
        work_report_name.setOnClickListener(this);
        site.setOnClickListener(this);
        work_report_time_start.setOnClickListener(this);
        work_report_time_end.setOnClickListener(this);
        work_report_reset.setOnClickListener(this);
        work_report_complete.setOnClickListener(this);
        // Each role button sets its own type key and clears the employee and site, since those
        // were chosen for the previous role. It also empties any grid left from the last report.
        work_report_identity_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.work_report_appraiser:
                        type = "raiser";
                        employeeId = "";
                        work_report_name.setText("");
                        sourceId = "";
                        site.setText("");
                        // The size check keeps clearList off the adapter before any report has
                        // loaded. The list only becomes non-empty in disposeResult, which is also
                        // where the adapter is created.
                        if (raiserList.size() > 0) {
                            adapter.clearList();
                        }
                        break;
                    case R.id.work_report_sellers:
                        type = "source";
                        employeeId = "";
                        work_report_name.setText("");
                        sourceId = "";
                        site.setText("");
                        if (raiserList.size() > 0) {
                            adapter.clearList();
                        }
                        break;
                    case R.id.work_report_buyer:
                        type = "dealer";
                        employeeId = "";
                        work_report_name.setText("");
                        sourceId = "";
                        site.setText("");
                        if (raiserList.size() > 0) {
                            adapter.clearList();
                        }
                        break;
                    case R.id.work_report_transfer:
                        type = "transfer";
                        employeeId = "";
                        work_report_name.setText("");
                        sourceId = "";
                        site.setText("");
                        if (raiserList.size() > 0) {
                            adapter.clearList();
                        }
                        break;

                }
            }
        });

        work_report_identity = (MyGridView) findViewById(R.id.work_report_identity);
        // Starts empty so the role listener's size check is valid before the first report arrives.
        raiserList = new ArrayList<>();
        TextView iv_header_city = (TextView)findViewById(R.id.iv_header_city);
        // Falls back to a fixed store name when no area is stored.
        iv_header_city.setText(PreferencesUtils.getString("per_sourcearea","常州店"));

    }

    @Override
    protected void initTitle() {
        ImageView backView = (ImageView) findViewById(R.id.title_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("工作报表");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.work_report_time_start:
                initCustomTimePicker(true);
                break;
            case R.id.work_report_time_end:
                initCustomTimePicker(false);
                break;
            // The checks run in this order, so a missing role is reported before a missing site.
            // The picker receives the site, role and manager id to narrow its list.
            case R.id.work_report_name:/*选择人*/
                if (TextUtils.isEmpty(type)){
                    showNewToast("请先选择角色");
                    return;
                }
                if (TextUtils.isEmpty(sourceId)){
                    showNewToast("请先选择站点");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("sourceId",sourceId);
                bundle.putString("type",type);
                bundle.putInt("managerId",managerId);
                switchActivityForResult(TheGroupActivity.class,CHOOSE_NAME,bundle,CHOOSE_NAME);
                break;
            case R.id.work_report_site:/*选择站点*/
                if (TextUtils.isEmpty(type)){
                    showNewToast("请先选择角色");
                    return;
                }
                // 23 is the site picker's request code, and the matching case in onActivityResult
                // reads the chosen site.
                switchActivityForResult(SimplyListActivity.class,23,null,23);
                break;
            case R.id.work_report_reset:/*重置*/
                // clearCheck makes the group report no checked id, which matches no case in the
                // role listener. So every field is reset here by hand and the placeholder hints
                // are put back.
                work_report_identity_group.clearCheck();
                type = "";
                work_report_name.setHint("姓名");
                work_report_name.setText("");
                employeeId = "";
                site.setHint("站点");
                site.setText("");
                sourceId ="";
                work_report_time_end.setText(TimeUtils.getYMD());
                work_report_time_start.setText(TimeUtils.getBeforeTime());

                // The adapter stays null until the first report loads.
                if (adapter != null) {
                    adapter.clearList();
                }
                break;
            case R.id.work_report_complete:/*完成*/
                if (TextUtils.isEmpty(type)){
                    showNewToast("请先选择角色");
                    return;
                }
                // mApi must be set before loadData, since initParams switches on it to build the
                // request. Employee and site may still be empty strings at this point.
                mApi = Api.STORE_MANAGER_REPORT;
                loadData(mApi,true);
                break;
        }
    }

    @Override
    protected void initParams(DataParams params) {
        switch (mApi){
            case STORE_MANAGER_REPORT:
                params.addParam("type",type);
                params.addParam("employeeid",employeeId);
                params.addParam("sourceid",sourceId);
                // managerId is an int, so it is turned into a string for the parameter. The dates
                // are sent as the text shown in the two fields.
                params.addParam("managerid",managerId+"");
                params.addParam("datestart",work_report_time_start.getText().toString());
                params.addParam("dateend",work_report_time_end.getText().toString());
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG,result);
        switch (api){
            case STORE_MANAGER_REPORT:
                // Login expiry is checked before success, so an expired session leads to the login
                // screen instead of the error toast.
                IdentityResult identityResult  = fromJson(result, IdentityResult.class);
                if (identityResult.isToLogin()) {//需要重新登录
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                } else if (!identityResult.isSuccess()) {//失败页面提示
                    showNewToast(R.string.system_anomaly);
                    return;
                }
                // Each successful load replaces the list and builds a fresh adapter rather than
                // updating the old one.
                raiserList = identityResult.getApiData().getReport();
                adapter = new IdentityGridAdapter(this,raiserList);
                work_report_identity.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, leave the current choices
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_NAME://名字
                    // data is read directly, so the employee picker is expected to return an
                    // intent carrying employeeId and chooseName.
                    employeeId = data.getStringExtra("employeeId");
                    work_report_name.setText(data.getStringExtra("chooseName"));
                    break;
                case 23:
                    sourceId = data.getStringExtra("sourceId");
                    site.setText(data.getStringExtra("sourceArea"));
                    // A new site invalidates the employee chosen under the old one, so the name is
                    // cleared.
                    employeeId = "";
                    work_report_name.setText("");
                    break;
                default:
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a new picker on each tap and shows it. isStartTime decides which field receives the
     * chosen date, formatted by CommonUtils.getTime.
     */
    private void initCustomTimePicker(final boolean isStartTime) {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from January 1 a hundred years back to December 31 of the
        // current year, so a current year N allows N−100-01-01 through N-12-31. The wheel opens on
        // today.
        startDate.set(now.get(Calendar.YEAR) - 100, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(now.get(Calendar.YEAR), 11, 31);

        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (isStartTime) {
                    work_report_time_start.setText(CommonUtils.getTime(date));
                }
                else{
                    work_report_time_end.setText(CommonUtils.getTime(date));
                }
            }
        })
                .setDate(now)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: the cancel text is
                        // relabelled and the third button is hidden. The buttons reach the picker
                        // through the pvCustomTime field, which is already assigned by the time
                        // any of them can be tapped.
                        final TextView cancelText = (TextView) v.findViewById(R.id.no_data_text);
                        final TextView outText = (TextView) v.findViewById(R.id.out_data_text);
                        TextView sureText = (TextView) v.findViewById(R.id.sure_data_text);
                        cancelText.setText(getString(R.string.cancel));
                        outText.setVisibility(View.GONE);

                        sureText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current date to the select listener
                                // above before the dialog closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        //取消按钮
                        cancelText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        outText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });

                    }
                })
                //只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")/*默认设置为年月日时分秒*/
                .isCenterLabel(false)/*是否只显示中间选中项的label文字，false则每项item全部都带有label。*/
                .setDividerColor(0xFF24AD9D)
                .build();
        pvCustomTime.show();
    }

    /*身份Adapter*/
    private class IdentityGridAdapter extends BaseAdapter {

        /**
         * Holds the list passed in rather than a copy of it.
         */
        private List<ReportBean> reportList;
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private int mImgWidth, mImgHeight;

        IdentityGridAdapter(Context cxt, List<ReportBean> raiserList) {
            this.mLayoutInflater = LayoutInflater.from(cxt);
            mContext = cxt;
            setImgSize();
            reportList = raiserList;

        }

        /**
         * Computes a square cell size: screen width less six margins, split four ways. For
         * example, a 1080 px screen with a 30 px margin gives (1080 − 180) / 4 = 225 px for both
         * width and height.
         */
        private void setImgSize(){
            mImgWidth = (CommonUtils.getScreenWidth(EmptyWorkReportActivity.this) -
                    getResources().getDimensionPixelOffset(R.dimen.margin_10) * 6) / 4;/*图片宽度*/
            mImgHeight = mImgWidth;
        }


        /**
         * Empties the shared list in place and redraws, leaving the grid blank until the next
         * load.
         */
        public void clearList() {
            reportList.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells.
            return reportList == null ? 0 : reportList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A fresh cell is inflated and its two text views are cached in the tag. A recycled
            // cell only gets its text reset.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(
                        R.layout.item_work_report_identity, null);
                viewHolder = new ViewHolder();

                viewHolder.item_work_report_number = (TextView) convertView.findViewById(R.id.item_work_report_number);
                viewHolder.item_work_report_content = (TextView) convertView.findViewById(R.id.item_work_report_content);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.item_work_report_content.setText(reportList.get(position).getReportColumnName());
            // The count is joined with an empty string so setText gets text, not an int that it
            // would treat as a resource id.
            viewHolder.item_work_report_number.setText(reportList.get(position).getCloumnCount()+"");
            return convertView;
        }

        private class ViewHolder {
            TextView item_work_report_number,item_work_report_content;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_empty_work_report;
    }
}
