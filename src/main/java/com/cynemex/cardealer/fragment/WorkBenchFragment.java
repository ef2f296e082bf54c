/*
 * Builds the home work-bench grid from the menu permissions saved at login and opens a screen when
 * a tile is tapped. init reads the stored login JSON, turns each recognised server menu id (77 to
 * 85) into a tile carrying a local id, and hands that list to WorkBenchGridAdapter. The click
 * listener then switches on the local id to choose the activity. Building the grid and handling
 * clicks share powerTypeList, so the local ids set in init must match the case labels in the
 * switch. The fragment registers with EventBus in init and unregisters in onDestroy.
 */
package com.cynemex.cardealer.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.tz.common.util.LogUtil;
import com.tz.common.util.PreferencesUtils;
import com.cynemex.cardealer.activity.AssessManagerActivity;
import com.cynemex.cardealer.activity.AuctionResultManagerActivity;
import com.cynemex.cardealer.activity.CarDealerManagerActivity;
import com.cynemex.cardealer.activity.CarSourceActivity;
import com.cynemex.cardealer.activity.CarSourceManagerActivity;
import com.cynemex.cardealer.activity.DealCarManagerActivity;
import com.cynemex.cardealer.activity.EmptyWorkReportActivity;
import com.cynemex.cardealer.activity.ExternalCarActivity;
import com.cynemex.cardealer.activity.NewAuctionCarListActivity;
import com.cynemex.cardealer.activity.NewEditReportActivity;
import com.cynemex.cardealer.activity.TransferManagerActivity;
import com.cynemex.cardealer.activity.WorkBenchActivity;
import com.cynemex.cardealer.adapter.WorkBenchGridAdapter;
import com.cynemex.cardealer.baseCode.fragment.DataLoadFragment;
import com.cynemex.cardealer.baseCode.model.DataParams;
import com.cynemex.cardealer.constant.Api;
import com.cynemex.cardealer.result.LoginMenuOperas;
import com.cynemex.cardealer.result.LoginResult;
import com.cynemex.cardealer.view.NoDoubleItemClickListener;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 工作台
 */

public class WorkBenchFragment extends DataLoadFragment
{
    /**
     * Tiles in display order; each holds a display name and the local id the click handler
     * dispatches on, not the menu id the server sent.
     */
    private
    // 代表id和对应的功能图标
    List<LoginMenuOperas> powerTypeList;

    private static final int ADD_CAR = 4;

    private static final String TAG = "WorkBenchFragment";

    @Override
    protected void init(View view)
    {
        // Paired with the unregister call in onDestroy, so every init that registers is matched by
        // one removal when the fragment is destroyed.
        EventBus.getDefault().register(this);
        powerTypeList = new ArrayList<>();

        //获取当前已成功登陆才有的权限
        String result = PreferencesUtils.getString("per_login_data", "");
        // Parses the login response saved under per_login_data, falling back to an empty string
        // when nothing is stored; the getter chain on the next line needs a parsed result with API
        // data and a menu list.
        LoginResult mLoginData = fromJson(result, LoginResult.class);
        List<LoginMenuOperas> tempList = mLoginData.getLoginApiData().getLoginMenuOperasList();
        // Server ids outside 77–85 add nothing, so a user gets one tile per granted id, in the
        // order the server lists them; a repeated id gives a repeated tile.
        for (LoginMenuOperas temp : tempList)
        {
            // Example: a login menu with id 77 becomes the tile "过户资料管理" with local id 26, which
            // case 26 below opens as TransferManagerActivity.
            if (temp.getMenuId() == 77)
            { // 过户资料管理
                LoginMenuOperas powerItem = new LoginMenuOperas();
                powerItem.setMenuname("过户资料管理");
                powerItem.setMenuId(26);
                powerTypeList.add(powerItem);
            }
            else if (temp.getMenuId() == 78)
            { // 外部车辆
                LoginMenuOperas powerItem = new LoginMenuOperas();
                powerItem.setMenuname("外部车辆");
                powerItem.setMenuId(5);
                powerTypeList.add(powerItem);
            }
            else if (temp.getMenuId() == 79)
            { // 买家开拓与管理
                LoginMenuOperas powerItem = new LoginMenuOperas();
                powerItem.setMenuname("买家开拓与管理");
                powerItem.setMenuId(32);
                powerTypeList.add(powerItem);

            }
            else if (temp.getMenuId() == 80)
            { // 卖家开拓与管理
                LoginMenuOperas powerItem = new LoginMenuOperas();
                powerItem.setMenuname("卖家开拓与管理");
                powerItem.setMenuId(30);
                powerTypeList.add(powerItem);

            }
            else if (temp.getMenuId() == 81)
            { // 工作报表
                LoginMenuOperas powerItem = new LoginMenuOperas();
                powerItem.setMenuname("工作报表");
                // This local id is only a tag matched by case 1231231231 in the click switch, so
                // the two values must change together.
                powerItem.setMenuId(1231231231);
                powerTypeList.add(powerItem);

            }
            else if (temp.getMenuId() == 82)
            { // 成交车辆
                LoginMenuOperas powerItem = new LoginMenuOperas();
                powerItem.setMenuname("成交车辆");
                powerItem.setMenuId(261);
                powerTypeList.add(powerItem);

            }
            else if (temp.getMenuId() == 83)
            { // 评估管理
                LoginMenuOperas powerItem = new LoginMenuOperas();
                powerItem.setMenuname("评估管理");
                powerItem.setMenuId(222);
                powerTypeList.add(powerItem);

            }
            else if (temp.getMenuId() == 84)
            { // 拍卖管理
                LoginMenuOperas powerItem = new LoginMenuOperas();
                powerItem.setMenuname("拍卖管理");
                powerItem.setMenuId(3);
                powerTypeList.add(powerItem);

            }
            else if (temp.getMenuId() == 85)
            { // 拍卖结果
                LoginMenuOperas powerItem = new LoginMenuOperas();
                powerItem.setMenuname("拍卖结果");
                powerItem.setMenuId(12);
                powerTypeList.add(powerItem);

            }

        }

        // The adapter and the click listener share the same list instance, so a grid position
        // indexes powerTypeList directly.
        GridView workBenchGrid = (GridView) view.findViewById(R.id.work_bench_grid);
        workBenchGrid.setAdapter(new WorkBenchGridAdapter(getActivity(), powerTypeList));
        workBenchGrid.setOnItemClickListener(new NoDoubleItemClickListener()
        {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A position past the end of the list is ignored rather than raising
                // IndexOutOfBoundsException on get.
                if (position < powerTypeList.size())
                {
                    // Dispatches on the local id assigned in init, starting each screen with no
                    // extras; an id with no case shows a toast saying the feature is not open yet.
                    switch (powerTypeList.get(position).getMenuId())
                    {
                        case 18:// 车源管理
                            switchActivity(CarSourceActivity.class, null);
                            break;

                        case 3:// 拍卖管理
                            switchActivity(NewAuctionCarListActivity.class, null);
                            break;

                        case 261:// 成交车辆
                            switchActivity(DealCarManagerActivity.class, null);

                            break;
                        case 222:// 评估管理
                            switchActivity(AssessManagerActivity.class, null);

                            break;

                        case 12: // 拍卖结果
                            switchActivity(AuctionResultManagerActivity.class, null);
                            break;

                        case 5: // 外部车辆
                            switchActivity(ExternalCarActivity.class, null);
                            break;

                        case 30:// 卖家开拓与管理
                            switchActivity(CarSourceManagerActivity.class, null);
                            break;

                        case 13:
                            switchActivity(WorkBenchActivity.class, null);
                            break;

                        case 32: // 买家开拓管理
                            switchActivity(CarDealerManagerActivity.class, null);
                            break;

                        // Matches the tag given to the 工作报表 tile in init and opens
                        // EmptyWorkReportActivity.
                        case 1231231231:
                            // 工作报表
                            switchActivity(EmptyWorkReportActivity.class, null);
                            break;

                        case 333:
                            switchActivity(NewEditReportActivity.class, null);
                            break;

                        case 26:// 过户资料管理
                            switchActivity(TransferManagerActivity.class, null);
                            break;

                        default:
                            showToast("该功能尚未开放");
                            break;
                    }

                }
            }
        });
    }

    /**
     * Left empty because the grid is built entirely from stored login data, so this fragment sends
     * no request parameters and loads nothing.
     */
    @Override
    protected void initParams(DataParams params)
    {

    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initTitle(View view)
    {
        ((TextView) view.findViewById(R.id.title_text)).setText("首页");
    }

    /**
     * Only logs the response text; both the LOGIN case and the default case do nothing further.
     */
    @Override
    protected void disposeResult(Api api, String result)
    {
        LogUtil.d(TAG, result);
        switch (api)
        {
            case LOGIN:

                break;

            default:

                break;
        }

    }

    @Override
    protected void errorResponse()
    {

    }

    @Override
    public void onClick(View v)
    {

    }

    /**
     * Layout inflated by DataLoadFragment; it must contain work_bench_grid and title_text for init
     * and initTitle to find their views.
     */
    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_work_bench;
    }

    /**
     * Undoes the registration from init; without it EventBus would keep a reference to the
     * destroyed fragment.
     */
    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
