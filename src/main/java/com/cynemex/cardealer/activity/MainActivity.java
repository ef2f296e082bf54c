/*
 * Hosts three tab fragments in one container and shows one at a time. It hides and shows them
 * rather than replacing them, so each fragment keeps its state. init adds all three hidden,
 * reusing fragments the manager restored by tag after recreation, then shows the first tab.
 * showTab swaps visibility, recolours the tab labels and records the current index. Opening the
 * message tab also posts an update event on the default EventBus.
 */
package com.cynemex.cardealer.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cynemex.cardealer.BaseApplication;
import com.cynemex.cardealer.baseCode.activity.BaseActivity;
import com.cynemex.cardealer.baseCode.model.EventBusSendMessage;
import com.cynemex.cardealer.constant.Key;
import com.cynemex.cardealer.fragment.MessageFragment;
import com.cynemex.cardealer.fragment.MyFragment;
import com.cynemex.cardealer.fragment.WorkBenchFragment;
import com.cynemex.cardealer.ycwcardealer.R;

import org.simple.eventbus.EventBus;

/**
 * 主页：首页（工作台）、消息、我的三个页签。切到消息页时通知消息页刷新未读数
 */
public class MainActivity extends BaseActivity {
    private Fragment[] mFragments;
    private TextView[] mTabs;
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide and is not
     * skipped as a repeat.
     */
    private int mCurrentTab = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void init() {
        BaseApplication.addActivity(this);
        mFragments = new Fragment[]{new WorkBenchFragment(), new MessageFragment(), new MyFragment()};
        mTabs = new TextView[]{(TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_message), (TextView) findViewById(R.id.main_tab_my)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // After recreation the fragment manager already holds the old fragments under these
            // tags; reusing them avoids adding a second copy to the container.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            if (restored != null) {
                mFragments[i] = restored;
                transaction.hide(restored);
            } else {
                transaction.add(R.id.main_content, mFragments[i], "main_tab_" + i).hide(mFragments[i]);
            }
            mTabs[i].setOnClickListener(this);
        }
        // 立即提交，使三个页面（及消息页的 EventBus 注册）在切换页签前就已创建
        transaction.commitNow();
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                showTab(0);
                break;
            case R.id.main_tab_message:
                showTab(1);
                break;
            case R.id.main_tab_my:
                showTab(2);
                break;
        }
    }

    private void showTab(int index) {
        // Re-tapping the current tab does nothing, which also avoids posting the message refresh
        // event again.
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(mFragments[mCurrentTab]);
            mTabs[mCurrentTab].setTextColor(Color.parseColor("#FF999999"));
        }
        // commitNow applies the change at once, so the fragment is visible before the event below
        // is posted.
        transaction.show(mFragments[index]).commitNow();
        mTabs[index].setTextColor(Color.parseColor("#FF1E88E5"));
        mCurrentTab = index;
        if (index == 1) {
            EventBus.getDefault().post(new EventBusSendMessage(Key.EVEN_UPDATA_MESSAGE));
        }
    }

    /**
     * 主页返回即退出应用
     */
    @Override
    public void onBackPressed() {
        // Clearing the tracked activities first means no earlier screen reappears when this one
        // closes.
        BaseApplication.clearActivity();
        finish();
    }
}
