/*
 * Shows a work report as a scrolling table through the panel-list library's adapter, filled with
 * built-in sample data: seven column headers, 50 rows of seven cells each, and seven column
 * widths. In init, the views are found first, then the three lists are filled, then the adapter is
 * built from them and attached. A filter button opens the right-side drawer, and pull-to-refresh
 * shows a toast and stops the spinner. Helper methods can replace, insert or remove rows in
 * contentList. The LOGIN request handling matches the workbench screen.
 */
package com.cynemex.cardealer.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.List;

import sysu.zyb.panellistlibrary.AbstractPanelListAdapter;
import sysu.zyb.panellistlibrary.PanelListLayout;

public class WorkReportActivity extends DataLoadActivity {

        private static final String TAG = "WorkReportActivity";
        private Api mApi;
        /**
         * Table body: one inner list per row, holding its cell texts in the same column order as
         * rowDataList, seven cells per row.
         */
        private List<List<String>> contentList = new ArrayList<List<String>>();
        /**
         * One width per column, in the same order and count as rowDataList.
         */
        private List<Integer> itemWidthList = new ArrayList<Integer>();
        private AbstractPanelListAdapter adapter;
        private List<String> rowDataList = new ArrayList<String>();
        private PanelListLayout pl_root;
        private ListView lv_content;
        private DrawerLayout mDrawerLayout;


    @Override
    protected void init() {
        // 将Activity加入到集合中
        BaseApplication.addActivity(this);

        //自定义右侧筛选抽屉
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Order matters: initView sets pl_root and lv_content, which the adapter constructor in
        // initAdapter receives, and the three lists must be filled before their setters get them.
        initView();
        initRowDataList();
        initContentDataList();
        initItemWidthList();
        initAdapter();
        pl_root.setAdapter(adapter);

        findViewById(R.id.work_report_develop_layout).setOnClickListener(this);
        findViewById(R.id.work_report_screen_layout).setOnClickListener(this);
    }

        @Override
    protected void initTitle() {
        ImageView ivBack = (ImageView) findViewById(R.id.title_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.title_text);
        tvTitle.setText("工作报表");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_work_report;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.work_report_screen_layout:
                // Gravity.END opens the drawer on the end edge, which is the right side in
                // left-to-right layouts.
                mDrawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.work_report_develop_layout:
                break;
        }



    }


    @Override
    protected void initParams(DataParams params) {
        // Only LOGIN adds a cookie and the user's phone and id; other request kinds add nothing.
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
                // A response asking for login wins over a failure toast; a successful response
                // does nothing here.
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



    private void initAdapter(){

            adapter = new AbstractPanelListAdapter(WorkReportActivity.this, pl_root, lv_content) {
                @Override
                protected BaseAdapter getContentAdapter() {
                return null;
            }};

        //适配器的默认起始位置，即第一次展现的Item位置
        adapter.setInitPosition(10);
        //设置是否开启SwipeRefresh下拉刷新功能
        adapter.setSwipeRefreshEnabled(true);
        //ListView头部的每个item名称
        adapter.setRowDataList(rowDataList);
        //头部左侧第一列的item名称
        adapter.setTitle("example");
        //设置下拉刷新监听
        adapter.setOnRefreshListener(new CustomRefreshListener());
        //设置ListView中填充的内容
        adapter.setContentDataList(contentList);
        //设置每个item的宽度值
        adapter.setItemWidthList(itemWidthList);
        //设置每个item对应的高度
        adapter.setItemHeight(40);
        //设置头部item点击事件回调
        adapter.setTitleItemListener(new AbstractPanelListAdapter.TitleItemListener() {

            @Override
            public void onTitleItemListener(int rowItem) {
                // The callback gets the index of the tapped header item and only prints it to
                // standard output.
                System.out.println("rowItem:" + rowItem);
            }
        });
    }


        private void initView(){
        pl_root = (PanelListLayout) findViewById(R.id.id_pl_root);
        lv_content = (ListView) findViewById(R.id.id_lv_content);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the tapped row's position in the list as a toast.
                showNewToast("你选中的position为：" + position);
            }
        });
    }


        private void initRowDataList(){
        rowDataList.add("第一列");
        rowDataList.add("第二列");
        rowDataList.add("第三列");
        rowDataList.add("第四列");
        rowDataList.add("第五列");
        rowDataList.add("第六列");
        rowDataList.add("第七列");
    }


        private void initContentDataList(){
        // The loop runs from 1 to 50 inclusive, giving 50 rows; for i = 3, the first cell reads
        // "第3行第一个".
        for (int i=1;i<=50;i++){
            List<String> rowList = new ArrayList<String>();
            rowList.add("第"+i+"行第一个");
            rowList.add("第"+i+"行第二个");
            rowList.add("第"+i+"行第三个");
            rowList.add("第"+i+"行第四个");
            rowList.add("第"+i+"行第五个");
            rowList.add("第"+i+"行第六个");
            rowList.add("第"+i+"行第七个");

            contentList.add(rowList);
        }
    }

        private void initItemWidthList(){
        // Seven widths for seven columns: the first is 50, the second 200, and the remaining five
        // are 100 each.
        itemWidthList.add(50);
        itemWidthList.add(200);
        itemWidthList.add(100);
        itemWidthList.add(100);
        itemWidthList.add(100);
        itemWidthList.add(100);
        itemWidthList.add(100);
    }

        /**
         * 动态改变填充内容的数据
         */
        private void changeContentDataList(){
        // The old rows are cleared first, then i runs from 1 to 499 because the bound is < 500, so
        // 499 rows replace them.
        contentList.clear();
        for (int i=1;i<500;i++){
            List<String> rowList = new ArrayList<String>();
            rowList.add("第"+i+"第一个");
            rowList.add("第"+i+"第二个");
            rowList.add("第"+i+"第三个");
            rowList.add("第"+i+"第四个");
            rowList.add("第"+i+"第五个");
            rowList.add("第"+i+"第六个");
            rowList.add("第"+i+"第七个");

            contentList.add(rowList);
        }
    }

        /**
         * 在内容中下标为5的位置插入一行
         */
        private void insertData(){
        List<String> rowList = new ArrayList<String>();
        rowList.add("插入1");
        rowList.add("插入2");
        rowList.add("插入3");
        rowList.add("插入4");
        rowList.add("插入5");
        rowList.add("插入6");
        rowList.add("插入7");
        // Inserting at index 5 moves the old row 5 and every later row down by one. It needs at
        // least 5 existing rows, or add throws IndexOutOfBoundsException.
        contentList.add(5,rowList);
    }

        /**
         * 删除内容中下标为10的一行
         */
        private void removeData(){
        // Needs at least 11 rows. With the initial 50 rows, this removes the row whose cells start
        // with "第11行", and later rows move up by one.
        contentList.remove(10);
    }


        /**
         * Non-static inner class, so it can reach the activity's adapter and showNewToast.
         */
        public class CustomRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh() {
            showNewToast("custom SwipeRefresh listener");
            // No data is reloaded, so the refresh indicator is turned off right after the toast;
            // without this it would keep spinning.
            adapter.getSwipeRefreshLayout().setRefreshing(false);
        }
    }



}
