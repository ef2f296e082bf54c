/*
 * Builds a workbench screen of four summary cards that all reuse the same inner layout, each under
 * its own container view. Each card gets its own background, type label and counters, and two of
 * the cards drop their second counter. Every card's details link opens WorkReportActivity. The
 * title bar's back button closes the screen, and its right text opens TomorrowPlanActivity. For a
 * LOGIN request, initParams attaches the stored session cookie, phone and user id, and
 * disposeResult sends the user to the login screen or shows an error toast.
 */
package com.cynemex.cardealer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.ycwcardealer.R;

public class WorkBenchActivity extends DataLoadActivity{

    private static final String TAG = "WorkBenchActivity";
    /**
     * Request kind that initParams switches on; disposeResult takes its own mApi parameter, which
     * hides this field inside that method.
     */
    private Api mApi;

    @Override
    protected void init() {
        // 将Activity加入到集合中
        BaseApplication.addActivity(this);

        TextView tv_date = (TextView) findViewById(R.id.work_bench_time);


        /** 车商开发列表项 **/
        View car_buyer_develop_layout = findViewById(R.id.car_buyer_develop_layout);
        // Each card repeats the same child ids, so every lookup goes through that card's root
        // view; a plain findViewById on the activity would return the first matching view in the
        // hierarchy, which belongs to whichever card comes first.
        LinearLayout type_bg= (LinearLayout) car_buyer_develop_layout.findViewById(R.id.work_bench_layout);
        TextView type= (TextView) car_buyer_develop_layout.findViewById(R.id.work_bench_type);
        /** 新增车商  **/
        TextView new_added = (TextView) car_buyer_develop_layout.findViewById(R.id.new_added);
        /** 跟进次数  **/
        TextView new_follow = (TextView) car_buyer_develop_layout.findViewById(R.id.new_follow);

        //查看详情
        LinearLayout check_details=(LinearLayout) car_buyer_develop_layout.findViewById(R.id.check_details_layout);

        type_bg.setBackgroundResource(R.drawable.shape_stroke_fill_blue);
        type.setText("车商开发");

        //查看详情
        check_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkBenchActivity.this.switchActivity(WorkReportActivity.class, null);
            }
        });



        /** 货源开发列表项**/
        View car_seller_develop_layout = findViewById(R.id.car_seller_develop_layout);
        // The same local variables are reused for the next card; the views set up for the previous
        // card keep their background, text and listener.
        type_bg= (LinearLayout) car_seller_develop_layout.findViewById(R.id.work_bench_layout);
        type= (TextView) car_seller_develop_layout.findViewById(R.id.work_bench_type);
        /** 新增货源  **/
        new_added = (TextView) car_seller_develop_layout.findViewById(R.id.new_added);
        /** 跟进次数  **/
        new_follow = (TextView) car_seller_develop_layout.findViewById(R.id.new_follow);

        //查看详情
        check_details=(LinearLayout) car_seller_develop_layout.findViewById(R.id.check_details_layout);

        type_bg.setBackgroundResource(R.drawable.shape_stroke_fill_orange_1);
        type.setText("车源开发");

        //查看详情
        check_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkBenchActivity.this.switchActivity(WorkReportActivity.class, null);
            }
        });


        /** 车辆评估列表项 **/
        View car_assess_layout = findViewById(R.id.car_assess_layout);
        type_bg= (LinearLayout) car_assess_layout.findViewById(R.id.work_bench_layout);
        type= (TextView) car_assess_layout.findViewById(R.id.work_bench_type);
        new_added = (TextView) car_assess_layout.findViewById(R.id.new_added);
        new_follow = (TextView) car_assess_layout.findViewById(R.id.new_follow);
        // The label views are fetched only for the two cards whose captions differ from the
        // layout's own text.
        TextView new_added_label = (TextView) car_assess_layout.findViewById(R.id.new_added_text);
        TextView new_follow_label = (TextView) car_assess_layout.findViewById(R.id.new_follow_text);

        //查看详情
        check_details=(LinearLayout) car_assess_layout.findViewById(R.id.check_details_layout);

        type_bg.setBackgroundResource(R.drawable.shape_stroke_fill_blue);
        type.setText("评估师");

        //设置不同的labels
        new_added_label.setText("新增评估数");
        // Hiding both the follow count and its label leaves the assessment card with a single
        // counter.
        new_follow.setVisibility(View.GONE);
        new_follow_label.setVisibility(View.GONE);


        //查看详情
        check_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkBenchActivity.this.switchActivity(WorkReportActivity.class, null);
            }
        });


        /** 车辆过户列表项 **/
        View car_transfer_layout = findViewById(R.id.car_transfer_layout);
        type_bg= (LinearLayout) car_transfer_layout.findViewById(R.id.work_bench_layout);
        type= (TextView) car_transfer_layout.findViewById(R.id.work_bench_type);
        new_added = (TextView) car_transfer_layout.findViewById(R.id.new_added);
        new_follow = (TextView) car_transfer_layout.findViewById(R.id.new_follow);
        new_added_label = (TextView) car_transfer_layout.findViewById(R.id.new_added_text);
        new_follow_label = (TextView) car_transfer_layout.findViewById(R.id.new_follow_text);

        //查看详情
        check_details=(LinearLayout) car_transfer_layout.findViewById(R.id.check_details_layout);

        type_bg.setBackgroundResource(R.drawable.shape_stroke_fill_red);
        type.setText("车辆过户");

        //设置不同的labels
        new_added_label.setText("车辆过户数");
        // As on the assessment card, only the added count stays visible on the transfer card.
        new_follow.setVisibility(View.GONE);
        new_follow_label.setVisibility(View.GONE);


        //查看详情
        check_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkBenchActivity.this.switchActivity(WorkReportActivity.class, null);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_bench;
    }

    @Override
    protected void initTitle() {
        ImageView ivBack = (ImageView) findViewById(R.id.title_back);
        ivBack.setVisibility(View.VISIBLE);
        // The activity itself is the click listener, and onClick tells the title views apart by
        // id.
        ivBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.title_text);
        tvTitle.setText("工作台");

        TextView tvRight = (TextView) findViewById(R.id.title_right_text);
        tvRight.setText("指派任务");
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_text:
                switchActivity(TomorrowPlanActivity.class, null);
                break;
        }
    }


    @Override
    protected void initParams(DataParams params) {
        // Only a LOGIN request adds anything; every other kind leaves params untouched.
        switch (mApi) {
            case LOGIN:
                //一定要带Cookie
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid",""));
                params.addParam("phone", PreferencesUtils.getString("per_user_phone",""));
                params.addParam("userId", PreferencesUtils.getString("per_user_id",""));

                break;

            default:
                break;
        }
    }

    @Override
    protected void disposeResult(Api mApi, String result) {
        LogUtil.d(TAG, result);
        switch (mApi) {
            case LOGIN:
                // The to-login check runs first, so a response asking for login opens
                // LoginActivity even if it is also unsuccessful. A successful response does
                // nothing here.
                Result ret = fromJson(result, Result.class);
                if (ret.isToLogin()) {
                    //去登录页
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                } else if (!ret.isSuccess()) {
                    showNewToast(R.string.system_anomaly);
                }

                break;
            default:
                break;
        }
    }
}
