/*
 * Shows a "tomorrow plan" screen made of two list views that share a single PlanAdapter. The
 * adapter always reports ten rows and gives them alternating white and light grey backgrounds.
 * Each row caches its add, reduce and edit widgets in a ViewHolder stored as the row's tag.
 * Request building and response handling follow the DataLoadActivity pattern: initParams fills in
 * LOGIN request fields from preferences, and disposeResult either sends the user to LoginActivity
 * or reports a failure with a toast.
 */
package com.cynemex.cardealer.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.tz.common.util.VolleyDataUtils;
import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.DataLoadActivity;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.Auction;
import com.cynemex.cardealer.result.Result;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 明日计划
 */

public class TomorrowPlanActivity extends DataLoadActivity {
    private static final String TAG = "TomorrowPlanActivity";
    /**
     * Selects which request initParams builds; only the LOGIN case adds anything.
     */
    private Api mApi;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tomorrow_plan;
    }

    @Override
    protected void init() {
        // Registers this screen in the application's activity collection through
        // BaseApplication.addActivity.
        BaseApplication.addActivity(this);
        ListView mDealerDevelopmentList = (ListView) findViewById(R.id.car_dealer_development_list);
        ListView mCarSourceDevelopmentList = (ListView) findViewById(R.id.car_source_development_list);
        // Starts empty and is handed to the adapter, but getCount ignores it, so rows appear even
        // with no data.
        List<Auction> mList = new ArrayList<>();

        PlanAdapter mDealerAdapter = new PlanAdapter(this, mList);
        mDealerDevelopmentList.setAdapter(mDealerAdapter);
        // Both list views read the same adapter instance, so any change to it shows up in both
        // lists.
        mCarSourceDevelopmentList.setAdapter(mDealerAdapter);

        findViewById(R.id.tomorrow_plan_reset_text).setOnClickListener(this);
        // These clicks go to onClick, where only title_back has its own case; reset and save fall
        // to the default branch and do nothing.
        findViewById(R.id.tomorrow_plan_save_text).setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        ImageView mBack = (ImageView) this.findViewById(R.id.title_back);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        TextView mTitle = (TextView) findViewById(R.id.title_text);
        mTitle.setText("明日计划");
    }

    @Override
    public void onClick(View v) {
        // The default branch quietly absorbs the reset and save clicks.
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
            case LOGIN:
                // Writes the saved session id as a JSESSIONID cookie into the static header map in
                // VolleyDataUtils, so it applies to later requests that use that map; a missing
                // session id yields an empty value.
                VolleyDataUtils.mHeaders.put("Cookie", "JSESSIONID=" + PreferencesUtils.getString("sessionid", ""));
                params.addParam("phone", PreferencesUtils.getString("per_user_phone", ""));
                params.addParam("userId", PreferencesUtils.getString("per_user_id", ""));
                break;
        }
    }

    /**
     * For LOGIN, a response asking for login shows a toast and opens LoginActivity before the
     * success check is reached; otherwise an unsuccessful result shows the system-anomaly toast.
     */
    @Override
    protected void disposeResult(final Api api, String result) {
        LogUtil.d(TAG, result);
        Result mResultBean = null;
        switch (api) {
            case LOGIN:
                mResultBean = fromJson(result, Result.class);
                if (mResultBean.isToLogin()) {
                    showNewToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }

                if (!mResultBean.isSuccess())
                    showNewToast(R.string.system_anomaly);
                return;
        }
    }

    private class PlanAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private List<Auction> mAuctionList;
        /**
         * Declared but not read or written anywhere in the adapter.
         */
        private int mListType, mImgWidth, mImgHeight;

        PlanAdapter(Context mContext, List<Auction> mList) {
            mLayoutInflater = LayoutInflater.from(mContext);
            this.mContext = mContext;
            this.mAuctionList = mList;
        }

        @Override
        public int getCount() {
            // Fixed at ten rows, so every list using this adapter shows ten rows regardless of
            // mAuctionList's size.
            return 10;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders, so ListView click callbacks would receive
            // null items and id 0.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // Inflate and look up child views only when there is no recycled row; a recycled row
            // already carries its ViewHolder in the tag.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_tomorrow_plan, null);
                mViewHolder = new ViewHolder();
                mViewHolder.tomorrow_plan_layout = (LinearLayout) convertView.findViewById(R.id.tomorrow_plan_layout);
                mViewHolder.tomorrow_develop_reduce_layout = (LinearLayout) convertView.findViewById(R.id.tomorrow_develop_reduce_layout);
                mViewHolder.tomorrow_develop_reduce_img = (ImageView) convertView.findViewById(R.id.tomorrow_develop_reduce_img);
                mViewHolder.tomorrow_develop_edit = (EditText) convertView.findViewById(R.id.tomorrow_develop_edit);
                mViewHolder.tomorrow_develop_add_layout = (LinearLayout) convertView.findViewById(R.id.tomorrow_develop_add_layout);
                mViewHolder.tomorrow_develop_add_img = (ImageView) convertView.findViewById(R.id.tomorrow_develop_add_img);
                mViewHolder.tomorrow_follow_reduce_layout = (LinearLayout) convertView.findViewById(R.id.tomorrow_follow_reduce_layout);
                mViewHolder.tomorrow_follow_reduce_img = (ImageView) convertView.findViewById(R.id.tomorrow_follow_reduce_img);
                mViewHolder.tomorrow_follow_edit = (EditText) convertView.findViewById(R.id.tomorrow_follow_edit);
                mViewHolder.tomorrow_follow_add_layout = (LinearLayout) convertView.findViewById(R.id.tomorrow_follow_add_layout);
                mViewHolder.tomorrow_follow_add_img = (ImageView) convertView.findViewById(R.id.tomorrow_follow_add_img);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // Even positions are white and odd ones are light grey, so rows 0, 2, 4 are white and
            // rows 1, 3, 5 are grey.
            if (position % 2 == 0) {
                mViewHolder.tomorrow_plan_layout.setBackgroundColor(getResources().getColor(com.tz.common.R.color.white));
            } else {
                mViewHolder.tomorrow_plan_layout.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            }
            return convertView;
        }

        private class ViewHolder {
            LinearLayout tomorrow_plan_layout, tomorrow_develop_reduce_layout, tomorrow_develop_add_layout,
                    tomorrow_follow_reduce_layout, tomorrow_follow_add_layout;
            ImageView tomorrow_develop_reduce_img, tomorrow_develop_add_img, tomorrow_follow_reduce_img, tomorrow_follow_add_img;
            EditText tomorrow_develop_edit, tomorrow_follow_edit;
        }
    }
}
