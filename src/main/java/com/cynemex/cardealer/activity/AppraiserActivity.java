/*
 * Shows the appraisers the server returns, grouped by source area, and hands the chosen one back
 * to the calling screen. init requests GET_APPRAISER once, and initParams attaches the saved
 * session cookie to that request. disposeResult parses the reply and sends the user to login or
 * shows an error toast when needed. Otherwise it fills the container with a header row for each
 * area, followed by one tappable row for each of that area's managers. Tapping a manager row
 * finishes the activity with the manager's name and id in the result bundle.
 */
package com.cynemex.cardealer.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.cynemex.cardealer.result.AppraiserList;
import com.cynemex.cardealer.result.AppraiserResult;
import com.cynemex.cardealer.result.ManagerList;
import com.cynemex.cardealer.ycwcardealer.R;

public class AppraiserActivity extends DataLoadActivity {
    private static final String TAG="AppraiserActivity";

    /**
     * Vertical container that receives every header row and manager row in the order the response
     * lists them.
     */
    private LinearLayout mAppraiserLayout;

    //网络访问
    private Api mApi;
    /**
     * Registers the activity with the application and starts the single load; mApi must be set
     * before loadData because initParams switches on it.
     */
    @Override
    protected void init() {
        BaseApplication.addActivity(this);

        mAppraiserLayout=(LinearLayout)findViewById(R.id.appraiser_layout);

        //网络访问
        mApi=Api.GET_APPRAISER;
        loadData(mApi,true);
    }

    @Override
    protected void initTitle() {
        ImageView back=(ImageView)findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title_text=(TextView)findViewById(R.id.title_text);
        title_text.setText("评估师");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initParams(DataParams dataParams) {
        switch (mApi){
            case GET_APPRAISER:
                // The session id saved under "sessionid" is written into the static header map
                // shared through VolleyDataUtils, so the request carries the logged-in session; an
                // absent preference gives an empty id.
                VolleyDataUtils.mHeaders.put("Cookie","JSESSIONID="+PreferencesUtils.getString("sessionid",""));
                break;
        }
    }

    @Override
    protected void disposeResult(Api api, String result) {
        LogUtil.d(TAG,result);
        switch (api){
            case GET_APPRAISER:
                AppraiserResult appraiserResult=fromJson(result,AppraiserResult.class);
                // The login-required flag is checked before success, so an expired session opens
                // LoginActivity instead of showing the generic error toast.
                if (appraiserResult.isToLogin()){
                    showToast(R.string.login_goto);
                    switchActivity(LoginActivity.class, null);
                    return;
                }
                if (!appraiserResult.isSuccess()){
                    showToast(R.string.system_anomaly);
                    return;
                }
                for (final AppraiserList appraiserList:appraiserResult.getAppraiserApiData().getAppraiserListList()){
                    View inflate= LayoutInflater.from(this).inflate(R.layout.item_appraiser_site,null);
                    TextView sourceName=(TextView)inflate.findViewById(R.id.item_appraiser_site_text);
                    sourceName.setText(appraiserList.getSourceArea());
                    mAppraiserLayout.addView(inflate);
                    // Manager rows are added right after their area's header row, so the flat
                    // layout reads as area, its managers, then the next area.
                    for (final ManagerList managerList:appraiserList.getManagerListList()){
                        View inflate2= LayoutInflater.from(this).inflate(R.layout.item_appraiser,null);
                        TextView accountUser=(TextView)inflate2.findViewById(R.id.item_appraiser_text);
                        accountUser.setText(managerList.getAccountUser());

                        mAppraiserLayout.addView(inflate2);
                        inflate2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle=new Bundle();
                                bundle.putString("appraiser",managerList.getAccountUser());
                                // The id is turned into a string with +"", so the caller reads
                                // both returned values as strings.
                                bundle.putString("appraiserid",managerList.getManagerId()+"");
                                finishActivityWithExtra(bundle);
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appraiser;
    }
}
