/*
 * Collects filter criteria on a form and returns them to the screen that opened it. The criteria
 * are two date ranges, a source, a site, an assessor and one of three auction states. init
 * pre-fills every criterion from intent extras. The user then edits them through a date wheel,
 * pick-list screens started for a result, and three mutually exclusive toggle chips. The
 * m-prefixed fields and siteId hold the real values, and the text views only mirror them.
 * textStatus tells the shared date callbacks which of the four date fields to write. The confirm
 * button packs everything into a Bundle under the same keys init reads, so reopening the screen
 * with that bundle restores the form.
 */
package com.cynemex.cardealer.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Values move in through intent extras in init and out through finishActivityWithExtra on the
 * confirm button. The back arrow finishes without passing any criteria back.
 */
public class ScreenActivity extends DataLoadActivity {

    private static final String TAG = "ScreenActivity";

    /**
     * Stored in textStatus before a date picker opens, so its callbacks know which of the four
     * date fields to fill.
     */
    private static final int CREATE_START_TIME = 1;
    private static final int CREATE_END_TIME = 2;
    private static final int UPDATE_START_TIME = 3;
    private static final int UPDATE_END_TIME = 4;

    /**
     * An empty string means no bound for that side of the range, and it is passed back as an empty
     * string rather than omitted.
     */
    private String mCreateStartTime = "";
    private String mCreateEndTime = "";
    private String mStartTime = "";
    private String mEndTime = "";

    /**
     * Zero stands for no source chosen. The confirm button sends it back as an empty string, and
     * init turns an empty extra back into 0.
     */
    private int mBaseSourceId = 0;
    private String mBaseSource;
    private Api mApi;

    /**
     * Set only by showDateDialog, from the time the dialog is opened rather than the date picked.
     */
    private Long mStartMil;
    private Long mEndMil;

    private TextView createStartTimeEdit;
    private TextView createEndTimeEdit;
    private TextView updateStartTimeEdit;
    private TextView updateEndTimeEdit;
    private TextView mScreenCarFromText;
    private TextView mScreenCarSourceText;
    private TextView mScreenCarAssessText;

    private TextView mScreenWaitAuctionText;
    private TextView mScreenPassAuctionText;
    private TextView mScreenDealAuctionText;

    /**
     * Codes sent back under auction_type. The pass chip maps to AUCTION_FAIL and the deal chip to
     * AUCTION_SUCCEED.
     */
    private static final String AUCTION_NOT_START = "0";
    private static final String AUCTION_SUCCEED = "2";
    private static final String AUCTION_FAIL = "3";

    /**
     * At most one of the three flags is true at a time, and mAuctionType is empty exactly when
     * none is.
     */
    private String mAuctionType = "";
    private String mSite = "";
    /**
     * Needed before the assessor list can be opened, and sent to it as the siteId extra.
     */
    private String siteId = "";
    private String mAssess = "";
    private String mAssessId = "";
    private boolean mIsWaitAuction = false;
    private boolean mIsPassAuction = false;
    private boolean mIsDealAuction = false;

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        createStartTimeEdit = (TextView) findViewById(R.id.create_start_time_edit);
        createEndTimeEdit = (TextView) findViewById(R.id.create_end_time_edit);

        createStartTimeEdit.setOnClickListener(this);
        createEndTimeEdit.setOnClickListener(this);
        findViewById(R.id.create_start_time_edit_clean).setOnClickListener(this);
        findViewById(R.id.create_end_time_edit_clean).setOnClickListener(this);

        updateStartTimeEdit = (TextView) findViewById(R.id.update_start_time_edit);
        updateEndTimeEdit = (TextView) findViewById(R.id.update_end_time_edit);
        mScreenCarFromText = (TextView) findViewById(R.id.screen_car_from_text);
        mScreenCarSourceText = (TextView) findViewById(R.id.screen_car_source_text);
        mScreenCarAssessText = (TextView) findViewById(R.id.screen_car_assess_text);

        updateStartTimeEdit.setOnClickListener(this);
        updateEndTimeEdit.setOnClickListener(this);
        mScreenCarFromText.setOnClickListener(this);
        mScreenCarSourceText.setOnClickListener(this);
        mScreenCarAssessText.setOnClickListener(this);
        // Each date extra follows one pattern. A non-empty value fills both the field and its text
        // view, while a missing or empty one leaves the field as "" and shows a prompt hint
        // instead.
        if (CommonUtils.isEmpty(getIntent().getStringExtra("create_start_time"))) {
            createStartTimeEdit.setHint("请选择起始日期");

        } else {
            mCreateStartTime = getIntent().getStringExtra("create_start_time");
            createStartTimeEdit.setText(mCreateStartTime);
        }
        if (CommonUtils.isEmpty(getIntent().getStringExtra("create_end_time"))) {
            createEndTimeEdit.setHint("请选择结束日期");

        } else {
            mCreateEndTime = getIntent().getStringExtra("create_end_time");
            createEndTimeEdit.setText(mCreateEndTime);
        }
        if (CommonUtils.isEmpty(getIntent().getStringExtra("start_time"))) {
            updateStartTimeEdit.setHint("请选择起始日期");

        } else {
            mStartTime = getIntent().getStringExtra("start_time");
            updateStartTimeEdit.setText(mStartTime);
        }
        if (CommonUtils.isEmpty(getIntent().getStringExtra("end_time"))) {
            updateEndTimeEdit.setHint("请选择结束日期");

        } else {
            mEndTime = getIntent().getStringExtra("end_time");
            updateEndTimeEdit.setText(mEndTime);
        }

        // Kept as given, even when absent, and passed back unchanged if the user never picks a
        // source.
        mBaseSource = getIntent().getStringExtra("source");
        if (CommonUtils.isEmpty(mBaseSource)) {
            mScreenCarFromText.setHint("请选择车辆来源");

        } else {
            mScreenCarFromText.setText(mBaseSource);
        }
        mSite = getIntent().getStringExtra("site");
        siteId = getIntent().getStringExtra("siteId");


        if (CommonUtils.isEmpty(mSite)) {
            mScreenCarSourceText.setHint("请选择归属站点");

        } else {
            mScreenCarSourceText.setText(mSite);
        }
        mAssess = getIntent().getStringExtra("assess");
        // The extra key is the literal "mAssessId", and the confirm button writes the same key, so
        // the two must stay matched.
        mAssessId = getIntent().getStringExtra("mAssessId");
        if (CommonUtils.isEmpty(mAssess)) {
            mScreenCarAssessText.setHint("请选择评估师");

        } else {
            mScreenCarAssessText.setText(mAssess);
        }

        String sourceId = getIntent().getStringExtra("source_id");
        // A missing or empty extra parses as 0, so the confirm button's "" output round-trips. For
        // example, "7" becomes 7 and is sent back as "7".
        mBaseSourceId = Integer.parseInt(CommonUtils.isEmpty(sourceId) ? "0" : sourceId);
        findViewById(R.id.update_start_time_edit_clean).setOnClickListener(this);
        findViewById(R.id.update_end_time_edit_clean).setOnClickListener(this);
        findViewById(R.id.screen_sure_btn).setOnClickListener(this);

        mScreenWaitAuctionText = (TextView) findViewById(R.id.screen_wait_auction_text);
        mScreenPassAuctionText = (TextView) findViewById(R.id.screen_pass_auction_text);
        mScreenDealAuctionText = (TextView) findViewById(R.id.screen_deal_auction_text);
        mScreenWaitAuctionText.setOnClickListener(this);
        mScreenPassAuctionText.setOnClickListener(this);
        mScreenDealAuctionText.setOnClickListener(this);

        // Restores the chip selection from the incoming code by setting the flags and styling the
        // chosen chip blue and the other two gray. Any other code leaves every flag false and the
        // chip styles as the layout defines them.
        switch (getIntent().getStringExtra("auction_type")) {
            case AUCTION_NOT_START:
                mIsWaitAuction = true;
                mIsPassAuction = false;
                mIsDealAuction = false;
                mAuctionType = AUCTION_NOT_START;
                mScreenWaitAuctionText.setTextColor(getResources().getColor(R.color.blue_main_color));
                mScreenWaitAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_blue);
                mScreenPassAuctionText.setTextColor(getResources().getColor(R.color.black));
                mScreenPassAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                mScreenDealAuctionText.setTextColor(getResources().getColor(R.color.black));
                mScreenDealAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                break;
            case AUCTION_SUCCEED:
                mIsWaitAuction = false;
                mIsPassAuction = false;
                mIsDealAuction = true;
                mAuctionType = AUCTION_SUCCEED;
                mScreenWaitAuctionText.setTextColor(getResources().getColor(R.color.black));
                mScreenWaitAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                mScreenPassAuctionText.setTextColor(getResources().getColor(R.color.black));
                mScreenPassAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                mScreenDealAuctionText.setTextColor(getResources().getColor(R.color.blue_main_color));
                mScreenDealAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_blue);
                break;

            case AUCTION_FAIL:
                mIsWaitAuction = false;
                mIsPassAuction = true;
                mIsDealAuction = false;
                mAuctionType = AUCTION_FAIL;
                mScreenWaitAuctionText.setTextColor(getResources().getColor(R.color.black));
                mScreenWaitAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                mScreenPassAuctionText.setTextColor(getResources().getColor(R.color.blue_main_color));
                mScreenPassAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_blue);
                mScreenDealAuctionText.setTextColor(getResources().getColor(R.color.black));
                mScreenDealAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                break;
            default:
                mAuctionType = "";
                break;
        }


    }

    @Override
    protected void initTitle() {
        // The back arrow goes through onClick, which finishes the screen without returning
        // criteria.
        ImageView backImg = (ImageView) findViewById(R.id.title_back);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("筛选");
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_screen;
    }

    @Override
    public void onClick(View v) {
        // This single dispatcher handles every view registered in init and initTitle.
        switch (v.getId()) {
            case R.id.create_start_time_edit:
                // Each date field only sets the target and builds a fresh picker, and the target
                // is read when the user confirms a date.
                textStatus = CREATE_START_TIME;
                initCustomTimePicker();
                break;
            case R.id.create_end_time_edit:
                textStatus = CREATE_END_TIME;
                initCustomTimePicker();
                break;
            case R.id.update_start_time_edit:
                textStatus = UPDATE_START_TIME;
                initCustomTimePicker();
                break;
            case R.id.update_end_time_edit:
                textStatus = UPDATE_END_TIME;
                initCustomTimePicker();
                break;
            case R.id.screen_car_from_text:
                // Request code 21 is answered in onActivityResult with an int ShopsId and a Shops
                // name.
                switchActivityForResult(SiteActivity.class, 21, null);
                break;
            case R.id.screen_car_source_text:
                // Request code 23 returns the site. onActivityResult also clears the assessor,
                // because the assessor list is filtered by site.
                switchActivityForResult(SimplyListActivity.class, 23, null, 23);
                break;
            case R.id.screen_car_assess_text:
                // Opening the assessor list requires a site, because its siteId goes into the
                // request bundle. Without one, the user gets a toast and nothing opens.
                if (CommonUtils.isEmpty(siteId)) {
                    showToast("请先选择归属站点");
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("siteId", siteId);
                switchActivityForResult(SimplyListActivity.class, 22, bundle, 22);
                break;
            case R.id.screen_wait_auction_text: {
                // Tapping the active chip clears the selection back to no filter. Only this chip
                // is restyled gray, because the other two are already gray under the one-selected
                // rule.
                if (mIsWaitAuction) {
                    mAuctionType = "";
                    mIsWaitAuction = false;
                    mIsPassAuction = false;
                    mIsDealAuction = false;
                    mScreenWaitAuctionText.setTextColor(getResources().getColor(R.color.black));
                    mScreenWaitAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                    break;
                } else {
                    // Selecting this chip makes it the only active one and styles the other two
                    // gray, whichever was active before.
                    mIsWaitAuction = true;
                    mIsPassAuction = false;
                    mIsDealAuction = false;
                    mAuctionType = AUCTION_NOT_START;
                    mScreenWaitAuctionText.setTextColor(getResources().getColor(R.color.blue_main_color));
                    mScreenWaitAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_blue);
                    mScreenPassAuctionText.setTextColor(getResources().getColor(R.color.black));
                    mScreenPassAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                    mScreenDealAuctionText.setTextColor(getResources().getColor(R.color.black));
                    mScreenDealAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                    break;
                }
            }
            case R.id.screen_pass_auction_text: {
                // Follows the same toggle rule as the wait chip, but this chip stands for
                // AUCTION_FAIL.
                if (mIsPassAuction) {
                    mIsWaitAuction = false;
                    mIsPassAuction = false;
                    mIsDealAuction = false;
                    mAuctionType = "";
                    mScreenPassAuctionText.setTextColor(getResources().getColor(R.color.black));
                    mScreenPassAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                    break;
                } else {
                    mIsWaitAuction = false;
                    mIsPassAuction = true;
                    mIsDealAuction = false;
                    mAuctionType = AUCTION_FAIL;
                    mScreenWaitAuctionText.setTextColor(getResources().getColor(R.color.black));
                    mScreenWaitAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                    mScreenPassAuctionText.setTextColor(getResources().getColor(R.color.blue_main_color));
                    mScreenPassAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_blue);
                    mScreenDealAuctionText.setTextColor(getResources().getColor(R.color.black));
                    mScreenDealAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                }
                break;
            }
            case R.id.screen_deal_auction_text: {
                // Follows the same toggle rule, and this chip stands for AUCTION_SUCCEED.
                if (mIsDealAuction) {
                    mIsWaitAuction = false;
                    mIsPassAuction = false;
                    mIsDealAuction = false;
                    mAuctionType = "";
                    mScreenDealAuctionText.setTextColor(getResources().getColor(R.color.black));
                    mScreenDealAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                    break;
                } else {
                    mIsWaitAuction = false;
                    mIsPassAuction = false;
                    mIsDealAuction = true;
                    mAuctionType = AUCTION_SUCCEED;
                    mScreenWaitAuctionText.setTextColor(getResources().getColor(R.color.black));
                    mScreenWaitAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                    mScreenPassAuctionText.setTextColor(getResources().getColor(R.color.black));
                    mScreenPassAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_gray);
                    mScreenDealAuctionText.setTextColor(getResources().getColor(R.color.blue_main_color));
                    mScreenDealAuctionText.setBackgroundResource(R.drawable.shape_stroke_frame_blue);
                    break;
                }
            }
            case R.id.screen_sure_btn:
                // Uses the same keys init reads, so the caller can pass this bundle back as extras
                // and see the form as it was left.
                Bundle b = new Bundle();
                b.putString("create_start_time", mCreateStartTime);
                b.putString("create_end_time", mCreateEndTime);
                b.putString("start_time", mStartTime);
                b.putString("end_time", mEndTime);
                // Converts the 0 sentinel to "", so 0 is sent as "" and 12 as "12".
                b.putString("source_id", mBaseSourceId == 0 ? "" : "" + mBaseSourceId);
                b.putString("source", mBaseSource);
                b.putString("auction_type", mAuctionType);
                b.putString("site", mSite);
                b.putString("siteId", siteId);
                b.putString("assess", mAssess);
                b.putString("mAssessId", mAssessId);
                finishActivityWithExtra(b);
                break;
            case R.id.title_back:
                finish();
                break;
            // Each clean button resets both the stored value and the text, so the hint appears
            // again and no bound is sent.
            case R.id.update_start_time_edit_clean:
                updateStartTimeEdit.setText("");
                mStartTime = "";
                break;
            case R.id.update_end_time_edit_clean:
                updateEndTimeEdit.setText("");
                mEndTime = "";
                break;
            case R.id.create_start_time_edit_clean:
                createStartTimeEdit.setText("");
                mCreateStartTime = "";
                break;
            case R.id.create_end_time_edit_clean:
                createEndTimeEdit.setText("");
                mCreateEndTime = "";
                break;
        }

    }

    @Override
    protected void initParams(DataParams params) {
        // Only LOGIN contributes request data, and any other Api leaves params untouched.
        switch (mApi) {
            case LOGIN:
                // Sends the stored session id as a JSESSIONID cookie through the static header map
                // of VolleyDataUtils. A missing preference yields an empty value, not an error.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("phone", PreferencesUtils.getString("per_user_phone", ""));
                params.addParam("userId", PreferencesUtils.getString("per_user_id", ""));
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG, result);
        switch (api) {
            case LOGIN:
                // The to-login check runs before the success check, so an expired session leads to
                // the login screen rather than the generic error toast.
                Result baseResult = fromJson(result, Result.class);
                if (baseResult.isToLogin()) {
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!baseResult.isSuccess()) {
                    showToast(R.string.system_anomaly);
                    return;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed pick screens leave the current selections untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 21:
                    // The source id arrives as an int extra, defaulting to 0 (none), while the
                    // name arrives as a string.
                    mBaseSourceId = intent.getIntExtra("ShopsId", 0);
                    mBaseSource = intent.getStringExtra("Shops");
                    mScreenCarFromText.setText(mBaseSource);
                    break;
                case 23:
                    // Changing the site clears the assessor and its id, because an assessor is
                    // picked from a list filtered by the previous siteId.
                    mSite = intent.getStringExtra("sourceArea");
                    mScreenCarSourceText.setText(mSite);
                    siteId = intent.getStringExtra("sourceId");
                    mAssess = "";
                    mAssessId = "";
                    mScreenCarAssessText.setText(mAssess);
                    break;
                case 22:
                    // The assessor name and id are stored together and sent back under the assess
                    // and mAssessId keys.
                    mAssess = intent.getStringExtra("appraiser");
                    mAssessId = intent.getStringExtra("appraiserid");
                    mScreenCarAssessText.setText(mAssess);
                    break;
            }
        }
    }

    /**
     * Replaced on every date-field tap. The custom layout's button listeners reach the current
     * instance through this field.
     */
    private TimePickerView pvCustomTime;


    /**
     * Builds and shows a new date-only wheel picker on each call. Its callbacks write whichever
     * date field textStatus names when the user acts, not when the picker is built.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Prints the current year, the zero-based month and the day to standard output.
        System.out.println("" + selectedDate.get(Calendar.YEAR));
        System.out.println("" + selectedDate.get(Calendar.MONTH));
        System.out.println("" + selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 are January and December. For a current year
        // Y, the selectable range runs from 1 January of Y-20 to 31 December of Y+20.
        startDate.set(selectedDate.get(Calendar.YEAR) - 20, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 20, 11, 31);

        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Reached through returnData on the submit button. Each case formats the date with
                // CommonUtils.getTime and updates the matching field and text view.
                switch (textStatus) {
                    case CREATE_START_TIME:
                        mCreateStartTime = CommonUtils.getTime(date);
                        createStartTimeEdit.setText(mCreateStartTime);
                        break;
                    case CREATE_END_TIME:
                        mCreateEndTime = CommonUtils.getTime(date);
                        createEndTimeEdit.setText(mCreateEndTime);
                        break;
                    case UPDATE_START_TIME:
                        mStartTime = CommonUtils.getTime(date);
                        updateStartTimeEdit.setText(mStartTime);
                        break;
                    case UPDATE_END_TIME:
                        mEndTime = CommonUtils.getTime(date);
                        updateEndTimeEdit.setText(mEndTime);
                        break;
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies three buttons, and each one dismisses the
                        // picker itself.
                        final TextView cancel = (TextView) v.findViewById(R.id.no_data_text);
                        final TextView limit = (TextView) v.findViewById(R.id.out_data_text);
                        final TextView submit = (TextView) v.findViewById(R.id.sure_data_text);
                        cancel.setText(getString(R.string.cancel));
                        limit.setText("不限");
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's current date to onTimeSelect
                                // before the picker closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                        limit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The no-limit button clears only the field textStatus targets.
                                // The empty string means no bound is sent for it, and the empty
                                // text brings the hint back.
                                switch (textStatus) {
                                    case CREATE_START_TIME:
                                        mCreateStartTime = "";
                                        createStartTimeEdit.setText(mCreateStartTime);
                                        break;
                                    case CREATE_END_TIME:
                                        mCreateEndTime = "";
                                        createEndTimeEdit.setText(mCreateEndTime);
                                        break;
                                    case UPDATE_START_TIME:
                                        mStartTime = "";
                                        updateStartTimeEdit.setText(mStartTime);
                                        break;
                                    case UPDATE_END_TIME:
                                        mEndTime = "";
                                        updateEndTimeEdit.setText(mEndTime);
                                        break;
                                }
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        pvCustomTime.show(); //弹出自定义时间选择器
    }

    /**
     * Builds a yyyy-MM-dd style string from the platform date dialog's callback.
     */
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {

        // 第一个参数是DatePicker代表一个picker，第二三四个参数分别代表年月日
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int dayOfMonth) {
            // DatePicker months are zero-based, so index 2 becomes 3 before padding.
            month += 1;

            String mm = "";
            // Pads one-digit values with a leading zero, so 3 becomes "03" and 12 stays "12". The
            // same applies to the day, so 5 becomes "05".
            if (month < 10) {
                mm = "0" + month;
            } else {
                mm += month;
            }
            String dd = "";
            if (dayOfMonth < 10) {
                dd = "0" + dayOfMonth;
            } else {
                dd += dayOfMonth;
            }
            System.out.println(year);
            System.out.println(mm);
            System.out.println(dd);
            String date = year + "-" + mm + "-" + dd;
            // Only UPDATE_START_TIME writes the start field, and any other value in textStatus,
            // including the create targets, writes the update end field.
            if (textStatus == UPDATE_START_TIME) {
                updateStartTimeEdit.setText(date);
                mStartTime = date;
            } else {
                updateEndTimeEdit.setText(date);
                mEndTime = date;
            }
        }
    };

    /**
     * Shared by onClick, the wheel picker callbacks, mdateListener and showDateDialog to route a
     * picked date to its field.
     */
    private int textStatus;

    /**
     * Opens the platform date dialog at today's date with mdateListener as its callback. show
     * returns at once, so the millisecond value below records the opening time, not the chosen
     * date.
     */
    private void showDateDialog() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(this, mdateListener, year, month, day).show();
        if (textStatus == UPDATE_START_TIME) {
            mStartMil = cal.getTimeInMillis();
        } else {
            mEndMil = cal.getTimeInMillis();
        }
    }

}
